/*
 * Controls the warm-up phase: Skip advances the workout through the WorkoutController, and Example
 * opens the warm-up activity in a new task. setWorkoutController must be called before Skip is
 * pressed, because next() uses the controller directly; setWorkoutState has no effect here.
 */
package com.aldavo.workoutengine.custom_controls.workout_modes;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.activities.WarmUpActivity_;
import com.aldavo.workoutengine.interfaces.ModeController;
import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_workout_mode_warm_up")
public class WarmUpModeController extends LinearLayout implements ModeController {

    @ViewById
    Button exampleButton;

    @ViewById
    Button skipButton;

    WorkoutController workoutController;

    public WarmUpModeController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void onSkipClicked(View v)
    {
        next();
    }

    private void onExampleClicked(View v)
    {
        // Adds FLAG_ACTIVITY_NEW_TASK and starts the activity from the view's context.
        WarmUpActivity_.intent(getContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
    }

    @AfterViews
    void setUpListeners()
    {
        skipButton.setOnClickListener(view -> onSkipClicked(view));
        exampleButton.setOnClickListener(view -> onExampleClicked(view));
    }

    @Override
    public void next() {
        workoutController.getNext();
    }

    @Override
    public void setWorkoutController(WorkoutController workoutController) {
        this.workoutController = workoutController;
    }

    @Override
    public void setWorkoutState(WorkoutState workoutState) {

    }
}
