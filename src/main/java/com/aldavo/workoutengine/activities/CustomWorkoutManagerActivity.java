/*
 * Lists custom workouts through the injected adapter. After the views are bound, initialize hides
 * the action bar, builds a fixed list of three named workouts, each with a sequence of integers,
 * hands the list to the adapter and attaches the adapter to the ListView.
 */
package com.aldavo.workoutengine.activities;

import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.adapters.CustomWorkoutAdapter;
import com.aldavo.workoutengine.model.CustomWorkout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_custom_workout_manager)
public class CustomWorkoutManagerActivity extends AppCompatActivity {

    @ViewById
    ListView listView;
    @Bean
    CustomWorkoutAdapter adapter;
    List<CustomWorkout> workouts;

    @AfterViews
    void initialize(){
        getSupportActionBar().hide();
        // The list is rebuilt from literals each time initialize runs, so nothing carries over
        // from an earlier instance.
        workouts = new ArrayList<>();
        workouts.add(new CustomWorkout("First", Arrays.asList(2, 3, 4, 5, 6, 7)));
        workouts.add(new CustomWorkout("Second", Arrays.asList(4, 4, 4, 5, 6, 4, 4)));
        workouts.add(new CustomWorkout("Third", Arrays.asList(3, 3, 4, 4, 5, 5, 3, 3)));
        adapter.setList(workouts);
        listView.setAdapter(adapter);
    }
}
