/*
 * Screen describing a three-day plan built from the last level's repetition maximum and id.
 * initialize fills the texts from LevelsCollection and the workout type read from resources. It
 * shows the max-passed panel only when the maxExceeded extra is true and wires the button that
 * opens related apps. Back starts MainActivity instead of returning to the previous screen.
 */
package com.aldavo.workoutengine.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.WhatNextDayView;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.utils.AdViewManager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_what_next")
@Fullscreen
public class WhatNextActivity extends AppCompatActivity {

    @Extra("maxExceeded")
    boolean maxExceeded;

    @Bean
    LevelsCollection levelsCollection;

    @ViewById
    TextView firstLineText;

    @ViewById
    WhatNextDayView mondayDayView;

    @ViewById
    WhatNextDayView wednesdayDayView;

    @ViewById
    WhatNextDayView fridayDayView;

    @ViewById
    Button otherAppsButton;

    @ViewById
    LinearLayout maxPassedLayout;

    @Bean
    AdViewManager adViewManager;

    @ViewById
    AdView adView;

    @AfterViews
    void initialize()
    {
        adViewManager.showAd(adView);
        getSupportActionBar().hide();

        WorkoutType workoutType =  WorkoutType.getById(getResources().getInteger(R.integer.application_id));

        otherAppsButton.setOnClickListener(v -> openRelatedApps(workoutType, v));

        List<Level> levels = levelsCollection.getLevels();
        // At least one level is required: an empty list makes get(-1) throw
        // IndexOutOfBoundsException. The last entry supplies every number shown below.
        Level lastLevel = levels.get(levels.size() - 1);

        String firstLine = "If you see this it means that you have made " + lastLevel.getMaximumRepetitions() +  "(+) repetitions, and what we can say ...";
        firstLineText.setText(firstLine);

        // Day texts are uppercased before display. For a last level with maximum 100 and id 6,
        // Wednesday reads MAKE WORKOUT FROM LEVEL 6 and Monday starts with MAKE 100.
        String monday = "Make " + lastLevel.getMaximumRepetitions() + " " + workoutType.getName();
        mondayDayView.setDayDescription(monday.toUpperCase());

        String wednesday = "Make workout from Level " + lastLevel.getId();
        wednesdayDayView.setDayDescription(wednesday.toUpperCase());

        String friday = "Make as much " + workoutType.getName() + " as you can (minimum " + lastLevel.getMaximumRepetitions() + ")";
        fridayDayView.setDayDescription(friday.toUpperCase());

        // maxExceeded stays false unless the extra was sent, so the panel is hidden by default.
        maxPassedLayout.setVisibility(maxExceeded ? View.VISIBLE : View.GONE);
    }

    private void openRelatedApps(WorkoutType workoutType, @SuppressWarnings("unused") View view) {

        RelatedAppsActivity_.intent(this).workoutType(workoutType).start();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the activities above an existing MainActivity in the task, instead of
        // simply finishing this one.
        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

}
