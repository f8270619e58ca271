package com.aldavo.workoutengine.activities;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.custom_controls.NextWorkoutSetupControl;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.utils.WorkoutController;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

/**
 * Shows and saves the performed workout, moves progress to the next day and lets the user set a
 * reminder for the next workout before returning to the main screen.
 */
@EActivity(resName = "activity_workout_completed")
@Fullscreen
public class WorkoutCompletedActivity extends AppCompatActivity
{
    /**
     * Zero-based day within the level; the saved progress uses day + 1 and the label shows day +
     * 1.
     */
    @Extra(WorkoutCompletedActivity_.DAY_EXTRA)
    int day;

    @Extra(WorkoutCompletedActivity_.LEVEL_ID_EXTRA)
    int levelId;

    @Extra(WorkoutCompletedActivity_.WORKOUT_CONTROLLER_EXTRA)
    WorkoutController workoutController;

    // Set once the workout is saved, so a screen restored from saved state does not save it again.
    @InstanceState
    boolean workoutSaved;

    @ViewById
    TextView descriptionText;

    @ViewById
    TextView repetitionsText;

    @ViewById
    TextView levelNameText;

    @ViewById
    NextWorkoutSetupControl workoutSetupControl;

    @ViewById
    Button okButton;

    @Bean
    DataManagementService dataService;

    //------------------------------------------

    private void onOkClick(View view)
    {
        saveReminderAndGoToMainActivity();
    }

    private void saveReminderAndGoToMainActivity()
    {
        // The reminder is set only from KitKat up; on older versions the main screen opens without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            workoutSetupControl.setupReminder();
        }

        // With FLAG_ACTIVITY_CLEAR_TOP, a MainActivity already in the task comes to the front and
        // the screens above it, this one included, are finished.
        MainActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
    }

    //------------------------------------------

    @AfterViews
    void initialize()
    {
        getSupportActionBar().hide();

        // Save the performed sets and move on to the next day; after the level's last workout
        // that is its test.
        Workout workout = workoutController.getFinalWorkout();
        if (!workoutSaved) {
            // The next day is passed as day + 1; after day 0 the stored day becomes 1.
            dataService.saveWorkoutData(new WorkoutDate(workout), levelId, day + 1);
            workoutSaved = true;
        }

        // Suggest the next workout after the workout's day break
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, workout.getDayBreaksAfter());
        // Only the minute is zeroed, and seconds and milliseconds keep their current values. At
        // 14:37:20 with a 2-day break the suggestion is 14:00:20 two days later.
        calendar.set(Calendar.MINUTE, 0);

        workoutSetupControl.setDateTime(calendar.getTime());

        okButton.setOnClickListener(
            view -> {
                onOkClick(view);
            }
        );

        // Day is zero-based in storage but shown one-based.
        descriptionText.setText(workout.getWorkoutType().getName() + " WORKOUT COMPLETED");
        repetitionsText.setText(String.valueOf(workout.getTotalRepetitions()));
        levelNameText.setText("Level " + levelId + ", day " + (day + 1));
    }

    @Override
    public void onBackPressed() {
        // By default super finishes this screen; the reminder and the main screen still follow.
        super.onBackPressed();

        saveReminderAndGoToMainActivity();
    }
}
