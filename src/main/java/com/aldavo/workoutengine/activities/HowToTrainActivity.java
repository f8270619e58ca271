/*
 * Shows the training instructions with an ad and hides the action bar once the views are bound;
 * the ad manager and ad view are both assigned before initialize runs.
 */
package com.aldavo.workoutengine.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AdViewManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_how_to_train)
public class HowToTrainActivity extends AppCompatActivity {

    @ViewById
    AdView adView;

    @Bean
    AdViewManager adViewManager;
    
    @AfterViews
    void initialize()
    {
    	adViewManager.showAd(adView);

        getSupportActionBar().hide();
    }
}
