/*
 * Provides the work-phase panel of a workout screen: a repetition counter with increment and
 * decrement buttons, and a continue button that asks the workout controller for the next step. The
 * counter appears either as a digital counter view or as plain text, chosen by the custom
 * countdown clock setting once views are bound, and updateCounter writes to whichever one was
 * chosen. The workout state and controller come from outside through the ModeController setters.
 * setWorkoutState must be called before any increment or decrement click, and setWorkoutController
 * before any continue click, because the handlers read those fields directly.
 */
package com.aldavo.workoutengine.custom_controls.workout_modes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.custom_controls.DigitalCounterView;
import com.aldavo.workoutengine.interfaces.ModeController;
import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout is inflated by name, and the bound view fields below are filled from it before
 * setUpViews runs.
 */
@EViewGroup(resName = "control_workout_mode_work")
public class WorkModeController extends LinearLayout  implements ModeController {

    @Bean
    AppConfig appConfig;

    @ViewById
    DigitalCounterView counterView;
    @ViewById
    AppCompatImageView decrementButton;
    @ViewById
    AppCompatImageView incrementButton;
    @ViewById
    Button continueButton;
    @ViewById
    TextView counterText;
    @ViewById
    LinearLayout counterLayout;

    WorkoutController workoutController;
    WorkoutState workoutState;

    public WorkModeController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void setUpViews() {
        // Only one counter display stays visible, and updateCounter checks the same flag so the
        // value lands in the visible one.
        if (appConfig.isCustomCountdownClockEnabled()) {
            counterLayout.setVisibility(GONE);
        } else {
            counterView.setVisibility(GONE);
        }

        // setWorkoutState later replaces this continue listener with onStateContinueClicked, and
        // both lead to next.
        continueButton.setOnClickListener(this::onContinueClicked);
        incrementButton.setOnClickListener(this::onIncrementClicked);
        decrementButton.setOnClickListener(this::onDecrementClicked);
    }

    private void onStateContinueClicked(View v) {
        next();
    }

    private void onContinueClicked(View v) {
        next();
    }

    private void onIncrementClicked(View v) {
        // The value is capped at 999: from 998 one click gives 999, and a further click changes
        // nothing and leaves the display as it is.
        if (workoutState.getValue() == 999) {
            return;
        }
        workoutState.incrementValue();
        updateCounter(workoutState.getValue());
    }

    private void onDecrementClicked(View v) {
        // This button never takes the value below 0; at 0 the click is ignored.
        if (workoutState.getValue() == 0) {
            return;
        }
        workoutState.decrementValue();
        updateCounter(workoutState.getValue());
    }

    private void updateCounter(int value) {
        if (appConfig.isCustomCountdownClockEnabled()) {
            counterView.setDigits(value);
        } else {
            counterText.setText(String.valueOf(value));
        }
    }

    @Override
    public void setWorkoutController(WorkoutController workoutController) {
        this.workoutController = workoutController;
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
     * shift.
     */
    public void completed() {
        continueButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void next() {
        workoutController.getNext();
    }

    @Override
    public void setWorkoutState(WorkoutState workoutState) {
        this.workoutState = workoutState;
        continueButton.setOnClickListener(this::onStateContinueClicked);
        // Shows the incoming state's value at once, so the display matches the state before any
        // click.
        updateCounter(workoutState.getValue());
    }
}
