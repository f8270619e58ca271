/*
 * Workout screen that runs a WorkoutController, built from the workout extra, inside
 * WorkoutControlView. It shows the level and day numbers, toggles sound through AppConfig and
 * keeps the screen on while in the foreground. initialize creates the controller. On recreation,
 * onRestoreInstanceState, which Android calls after onCreate, replaces it with the serialized one
 * and restores the rest timer's remaining milliseconds. Leaving with back requires confirmation in
 * a dialog.
 */
package com.aldavo.workoutengine.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdView;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.WorkoutControlView;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.utils.AdViewManager;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_workout")
public class WorkoutActivity extends AppCompatActivity {

    @ViewById
    WorkoutControlView workoutControl;

    @ViewById
    AppCompatImageView soundButton;

    @ViewById
    TextView levelNumberText;

    @ViewById
    TextView dayNumberText;

    @ViewById
    AdView adView;

    /**
     * Not injected; it is created in initialize or restored from saved state, and shared with
     * workoutControl.
     */
    WorkoutController workoutController;

    @Extra("workout")
    Workout workout;

    @Extra("levelNumber")
    int levelNumber;

    @Extra("dayId")
    int dayId;

    @Bean
    AppConfig appConfig;

    @Bean
    AdViewManager adViewManager;

    @AfterViews
    void initialize()
    {
        getSupportActionBar().hide();

        adViewManager.showAd(adView);

        // With a null workout only a toast appears and workoutController stays null, yet the level
        // and day views are still set below.
        if(workout != null)
        {
            workoutController = new WorkoutController(workout);
            workoutControl.setWorkoutController(workoutController);
        }
        else
        {
            Toast.makeText(this, "Workout is null", Toast.LENGTH_SHORT).show();
        }

        // dayId is zero-based, so 1 is added for display: dayId 0 shows 1. The level number is
        // shown as passed.
        dayNumberText.setText(String.valueOf(dayId + 1));
        levelNumberText.setText(String.valueOf(levelNumber));
        workoutControl.setLevelId(levelNumber);
        workoutControl.setDayId(dayId);

        soundButton.setOnClickListener(v -> toggleSound(v));
        updateBtnSound();
    }

    private void toggleSound(@SuppressWarnings("unused") View view) {

        appConfig.setSoundEnabled(!appConfig.isSoundEnabled());
        // The icon is refreshed after every toggle so it matches the stored setting.
        updateBtnSound();
    }

    private void updateBtnSound()
    {
        if(appConfig.isSoundEnabled())
            soundButton.setImageResource(R.drawable.volume);
        else
            soundButton.setImageResource(R.drawable.volume_off);
    }

    @Override
    public void onBackPressed()
    {
        // Back does not leave directly. Only the positive button calls confirmBreakWorkout, and
        // the negative button just closes the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme))
                .setTitle("Do you want to break workout")
                .setMessage("Data will not be saved!")
                .setPositiveButton("yes", (dialog, which) -> confirmBreakWorkout(dialog, which))
                .setNegativeButton("no", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

        // Saves the controller and the rest timer's remaining time under the keys that
        // onRestoreInstanceState reads back.
        savedInstanceState.putSerializable("workoutController", workoutController);
        savedInstanceState.putLong("millisecondsToLeft", workoutControl.getBundleRestMode().getMillisecondsToLeft());
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The screen stays on only while the activity is resumed; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after initialize, so the restored controller replaces the one built from the extra.
        workoutController = (WorkoutController) savedInstanceState.getSerializable("workoutController");
        workoutControl.setWorkoutController(workoutController);

        long millisecondsToLeft = savedInstanceState.getLong("millisecondsToLeft");
        workoutControl.getBundleRestMode().restoreMillisecondsToLeft(millisecondsToLeft);
    }

    private void confirmBreakWorkout(DialogInterface dialog, @SuppressWarnings("unused") int which)
    {
        // super.onBackPressed performs the default back action, bypassing this class's override
        // that would reopen the dialog.
        super.onBackPressed();
        dialog.dismiss();
    }
}
