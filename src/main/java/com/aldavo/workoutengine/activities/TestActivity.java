/*
 * Runs a repetition test. The user adjusts a counter with plus and minus buttons, and on
 * completion the count is saved as a one-set workout at a level chosen from it, before moving on
 * to the next screen. initialize wires the buttons and picks which of two counter displays is
 * shown. Every button press passes through addRepetitions, which clamps the count and redraws the
 * chosen display. testCompleted picks the level and the next screen from the count and the levels
 * collection.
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
import com.aldavo.workoutengine.custom_controls.DigitalCounterView;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.utils.AdViewManager;
import com.aldavo.workoutengine.utils.AppConfig;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@EActivity(resName = "activity_test")
public class TestActivity extends AppCompatActivity
{
    /**
     * The views and beans are filled by the TestActivity_ subclass before initialize runs.
     */
    @ViewById
    AdView adView;

    @ViewById
    TextView instructionText;

    @ViewById
    Button minusOneButton;

    @ViewById
    Button minusFiveButton;

    @ViewById
    DigitalCounterView counterView;

    @ViewById
    Button plusOneButton;

    @ViewById
    Button plusFiveButton;

    @ViewById
    Button completedButton;

    @ViewById
    LinearLayout counterLayout;

    @ViewById
    TextView counterText;

    @Bean
    DataManagementService dataService;

    @Bean
    LevelsCollection levelsCollection;

    @Bean
    AppConfig appConfig;

    @Bean
    AdViewManager adViewManager;

    //------------------------------------------

    int repetitions = 0;

    //------------------------------------------

    private void addRepetitions(int number)
    {
        // The count stays within 0 to 999 after every change. At 3, minus five gives -2, which is
        // raised to 0. At 997, plus five gives 1002, which is lowered to 999.
        repetitions += number;
        if(repetitions < 0)
            repetitions = 0;

        if(repetitions > 999)
            repetitions = 999;

        updateCounter(repetitions);
    }

    private void onMinusOneClick(View view)
    {
        addRepetitions(-1);
    }

    private void onMinusFiveClick(View view)
    {
        addRepetitions(-5);
    }

    private void onPlusOneClick(View view)
    {
        addRepetitions(1);
    }

    private void onPlusFiveClick(View view)
    {
        addRepetitions(5);
    }

    private void onCompletedClick(View view)
    {
        testCompleted();
    }

    //------------------------------------------

    private void testCompleted()
    {
        // The workout type comes from the integer resource application_id, so the saved result and
        // the screen text both follow that resource value.
        WorkoutType workoutType = WorkoutType.getById(
                getResources().getInteger(R.integer.application_id));

        // Prepare workout data from test results
        Workout workout = new Workout();
        // The test result is stored as a single set holding the final count.
        workout.setSets(Arrays.asList(repetitions));
        workout.setWorkoutType(workoutType);
        workout.setDayBreaksAfter(2);
        workout.setLastMax(false);
        workout.setRestTime(0);
        WorkoutDate workoutDate = new WorkoutDate(workout);

        // Check if test results exceeded the maximum and save the results
        ActivityIntentBuilder nextActivity;

        // A count above the collection's maximum goes to the last workout before the test of the
        // final level, and then to the next-steps screen with maxExceeded set. Any other count
        // saves workout index 0 of the level that findLevelForRepetitions returns, and then shows
        // the result screen.
        if (repetitions > levelsCollection.getMaxPossible()) {
            // Use the last workout of the highest level
            Level maxLevel =
                    levelsCollection
                    .getLevels()
                    .get(levelsCollection.getLevels().size() - 1);

            int levelId = maxLevel.getId();

            // Index of the final workout before the level's test, which comes last, e.g. 6 workouts
            // and the test give index 5.
            int workoutIndex = maxLevel.getWorkouts().size() - 2;

            // Set workout data
            dataService.saveWorkoutData(workoutDate, levelId, workoutIndex);

            // FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing instance of
            // the target in the task.
            nextActivity = WhatNextActivity_
                    .intent(this)
                    .maxExceeded(true)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            // Use the level matching the repetitions
            Level level = levelsCollection.findLevelForRepetitions(repetitions);

            // Set workout data
            dataService.saveWorkoutData(workoutDate, level.getId(), 0);

            // Show the test completion screen
            nextActivity = TestCompletedActivity_
                    .intent(this)
                    .applicationName(workoutType.getName())
                    .levelName(level.toString())
                    .repetitions(repetitions)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Nothing is started before this point; both branches only build the intent.
        nextActivity.start();
    }

    private void updateCounter(int value)
    {
        // This writes to the same display that initialize left visible, because both read the
        // custom countdown clock setting. With the setting on, the digit view is used; with it
        // off, the plain text is used.
        if(appConfig.isCustomCountdownClockEnabled())
            counterView.setDigits(value);
        else
            counterText.setText(String.valueOf(value));

    }

    //------------------------------------------

    @AfterViews
    void initialize()
    {
        adViewManager.showAd(adView);

        getSupportActionBar().hide();

        WorkoutType workoutType = WorkoutType.getById(
                getResources().getInteger(R.integer.application_id));

        // The type name is lowercased before it is joined, so a name in capitals reads in lower
        // case within the sentence.
        instructionText.setText("Make as much " + workoutType.getName().toLowerCase());

        // With the custom clock on, the plain text layout is hidden and the digit view stays
        // visible. With it off, the digit view is hidden.
        boolean customCounter = appConfig.isCustomCountdownClockEnabled();

        // Hide either counter layout or counter view based on custom counter option selection
        (customCounter ? counterLayout : counterView).setVisibility(View.GONE);

        // Each lambda forwards to a private handler, and all four step buttons go through
        // addRepetitions.
        minusOneButton.setOnClickListener(
                view -> {
                    onMinusOneClick(view);
                }
        );

        minusFiveButton.setOnClickListener(
                view -> {
                    onMinusFiveClick(view);
                }
        );

        plusOneButton.setOnClickListener(
                view -> {
                    onPlusOneClick(view);
                }
        );

        plusFiveButton.setOnClickListener(
                view -> {
                    onPlusFiveClick(view);
                }
        );

        // Completion runs testCompleted. After the wiring, the display starts at 0, the starting
        // value of repetitions.
        completedButton.setOnClickListener(
                view -> {
                    onCompletedClick(view);
                }
        );

        // Initialize counter
        updateCounter(0);
    }


}
