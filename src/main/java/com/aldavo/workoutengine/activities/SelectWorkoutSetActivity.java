package com.aldavo.workoutengine.activities;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.adapters.FreeHandWorkoutSetAdapter;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.Workout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Lists every workout of every level; picking one starts it with its level and day.
 */
@EActivity(resName = "activity_select_workout_set")
public class SelectWorkoutSetActivity extends AppCompatActivity {

    @ViewById
    ListView workoutList;

    @Bean
    FreeHandWorkoutSetAdapter workoutAdapter;

    @Bean
    LevelsCollection levelsCollection;

    /**
     * The adapter lists the levels' workouts in file order without the tests, so the position is
     * counted the same way; equal workouts in two levels keep their own level and day.
     */
    private void startWorkout(int position) {
        // A position past the last non-test workout starts nothing and returns quietly.
        for (Level level : levelsCollection.getLevels()) {
            // dayId is the index in the level's full list, tests included, so a day after a test
            // keeps its own number.
            for (int dayId = 0; dayId < level.getWorkouts().size(); dayId++) {
                Workout workout = level.getWorkouts().get(dayId);
                // Only non-test workouts count down. The post-decrement compares the old value, so
                // position 0 picks the first one.
                if (!workout.isTest() && position-- == 0) {
                    WorkoutActivity_.intent(this).workout(workout).levelNumber(level.getId()).dayId(dayId).start();
                    return;
                }
            }
        }
    }

    @AfterViews
    void initialize() {
        getSupportActionBar().hide();
        workoutList.setAdapter(workoutAdapter);
        // The click position is the adapter row, matched by startWorkout's count.
        workoutList.setOnItemClickListener((parent, view, position, id) -> startWorkout(position));
    }
}
