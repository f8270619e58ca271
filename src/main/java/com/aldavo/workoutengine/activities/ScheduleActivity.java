/*
 * Screen marked deprecated that shows the activity_schedule layout fullscreen and only hides the
 * action bar once its views are set.
 */
package com.aldavo.workoutengine.activities;

import androidx.appcompat.app.AppCompatActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;

@Deprecated
@Fullscreen
@EActivity(resName = "activity_schedule")
public class ScheduleActivity extends AppCompatActivity {

    @AfterViews
    void initialize() {
        getSupportActionBar().hide();
    }

}
