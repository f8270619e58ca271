/*
 * Shows the about screen: it loads an ad, hides the action bar and titles the page with the
 * workout type picked by the application_id integer resource.
 */
package com.aldavo.workoutengine.activities;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.utils.AdViewManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * About screen: the build's workout type over the layout's description.
 */
@EActivity(resName = "activity_about")
public class AboutActivity extends AppCompatActivity {

    @ViewById
    TextView appNameText;

    @ViewById
    AdView adView;

    @Bean
    AdViewManager adViewManager;

    @AfterViews
    void initialize()
    {
        // initialize is only reached after the ad manager is injected and the views are bound, so
        // both fields are set here.
        adViewManager.showAd(adView);
        getSupportActionBar().hide();

        // The type comes from a resource value, not from saved settings; a type named X gives the
        // title "X WORKOUT".
        WorkoutType workoutType = WorkoutType.getById(getResources().getInteger(R.integer.application_id));
        appNameText.setText(workoutType.getName() + " WORKOUT");
    }
}
