/*
 * Warm-up screen that shows a banner ad, hides the action bar and uses the workout type read from
 * the application_id integer resource to decide whether the wrist circulation exercise is shown.
 */
package com.aldavo.workoutengine.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.utils.AdViewManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_warm_up")
public class WarmUpActivity extends AppCompatActivity {

    @ViewById
    View wristCirculationView;

    @ViewById
    AdView adView;

    @Bean
    AdViewManager adViewManager;

    @AfterViews
    void initialize()
    {
        adViewManager.showAd(adView);
        getSupportActionBar().hide();

        WorkoutType workoutType =  WorkoutType.getById(getResources().getInteger(R.integer.application_id));

        // The view is shown for every workout type except sit-ups and squats; GONE rather than
        // INVISIBLE, so the hidden view takes no layout space.
        if (workoutType != WorkoutType.SIT_UPS && workoutType != WorkoutType.SQUATS) {
            wristCirculationView.setVisibility(View.VISIBLE);
        } else {
            wristCirculationView.setVisibility(View.GONE);
        }
    }
}
