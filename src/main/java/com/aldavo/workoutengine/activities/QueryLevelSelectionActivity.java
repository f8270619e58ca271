/*
 * Training start screen: continue the saved plan, take a free test, pick a level, or open the
 * custom workout manager. initialize() stores the workout summary once views exist.
 * continueProgress combines that summary with the levels collection to open either a test or a
 * workout screen.
 */
package com.aldavo.workoutengine.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.enums.TestType;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutSummary;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_query_level_selection)
public class QueryLevelSelectionActivity extends AppCompatActivity {
    
    @Bean
    DataManagementService dataService;
    
    @ViewById(R.id.btnContinueProgress)
    Button continueProgressButton;

    @ViewById(R.id.btnCustomWorkout)
    Button customWorkoutButton;

    @Bean
    LevelsCollection levelsCollection;

    WorkoutSummary workoutSummary;
    
    @Click(R.id.btnContinueProgress)
    void continueProgress() {
        // The summary's level and current day pick the workout. A test day opens the plan-end
        // test; any other day opens the workout screen with that same level and day.
        Workout workout = levelsCollection.getWorkout(workoutSummary.getLevel(), workoutSummary.getCurrentDay());
        if (workout.isTest())
        {
            TestActivity_.intent(this).testType(TestType.WORKOUT_PLAN_END).start();
        }
        else
        {
            WorkoutActivity_.intent(this).workout(workout).levelNumber(workoutSummary.getLevel()).dayId(workoutSummary.getCurrentDay()).start();
        }
    }

    @Click(R.id.btnMakeATest)
    void makeTest() {
        TestActivity_.intent(this).testType(TestType.FREE_TEST).start();
    }

    @AfterViews
    void initialize()
    {
        getSupportActionBar().hide();
        // getSummary is called only here, so clicks use the summary object stored at view binding.
        this.workoutSummary = dataService.getSummary();
        customWorkoutButton.setOnClickListener(view -> startCustomWorkout(view));
        // GONE also removes the button from layout space, so the listener set just above cannot be
        // triggered by a tap.
        customWorkoutButton.setVisibility(View.GONE);
    }

    private void startCustomWorkout(View view) {
        CustomWorkoutManagerActivity_.intent(this).start();
    }

    @Click(R.id.btnSelectLevel)
    void openLevelSelection() {
        SelectLevelActivity_.intent(this).start();
    }
}
