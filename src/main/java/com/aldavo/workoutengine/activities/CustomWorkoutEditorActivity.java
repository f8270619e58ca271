/*
 * Editor screen whose only setup, run once the views are bound, hides the support action bar.
 */
package com.aldavo.workoutengine.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_custom_workout_editor)
public class CustomWorkoutEditorActivity extends AppCompatActivity {

    @AfterViews
    void initialize(){
        getSupportActionBar().hide();
    }
}
