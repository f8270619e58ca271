/*
 * Runs the rest phase between exercises as a countdown. setWorkoutController must come first: it
 * sizes the displays to the rest length and creates the timer, which setWorkoutState then starts.
 * Every 200 ms tick stores the remaining time and redraws the display. When the timer finishes or
 * Skip is pressed, next() builds a new, unstarted full-length timer and asks the WorkoutController
 * to advance. getMillisecondsToLeft and restoreMillisecondsToLeft pause and resume the countdown
 * across activity recreation, and AppConfig chooses between a clock with a digital counter and
 * plain text with a progress bar.
 */
package com.aldavo.workoutengine.custom_controls.workout_modes;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.custom_controls.ClockView;
import com.aldavo.workoutengine.custom_controls.DigitalCounterView;
import com.aldavo.workoutengine.interfaces.BundleRestMode;
import com.aldavo.workoutengine.interfaces.ModeController;
import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.SoundManager;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_workout_mode_rest")
public class RestModeController extends LinearLayout implements ModeController, BundleRestMode {

    private static final int SECOND_IN_MILLISECONDS = 1000;
    private static final int TICK = 200; //5 times per second

    @ViewById
    TextView counterText;

    @ViewById
    ProgressBar progressBar;

    @ViewById
    ClockView clockView;

    @ViewById
    DigitalCounterView digitalCounterView;

    @ViewById
    Button skipButton;

    @Bean
    SoundManager soundManager;

    @Bean
    AppConfig appConfig;

    /**
     * Replaced rather than reused each time runCountDownTimer runs; only the latest instance is
     * referenced.
     */
    CountDownTimer countDownTimer;
    /**
     * Remaining rest in milliseconds. Each tick writes it, and setWorkoutController and next reset
     * it to the full rest length.
     */
    long millisecondsLeft;

    WorkoutController workoutController;

    public RestModeController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void onSkipClicked(View v)
    {
        next();
    }

    /**
     * Creates the timer without starting it; callers decide when it starts.
     */
    private void runCountDownTimer(long millisecondsLength)
    {
        countDownTimer = new CountDownTimer(millisecondsLength, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisecondsLeft = millisUntilFinished;
                updateUi();
            }

            @Override
            public void onFinish() {
                // Plays the completion sound, then advances the same way as Skip.
                soundManager.playStepCompeted();
                next();
            }
        };
    }

    private void updateUi()
    {
        if(appConfig.isCustomCountdownClockEnabled()) {
            // Integer division truncates, so 4999 ms left shows 4 and the display reaches 0 only
            // in the final second.
            int second = (int)(millisecondsLeft / SECOND_IN_MILLISECONDS);
            clockView.setCounter(second);
            digitalCounterView.setDigits(second);
        }
        else
        {
            int second = (int)(millisecondsLeft / SECOND_IN_MILLISECONDS);
            progressBar.setProgress(second);
            counterText.setText(String.valueOf(second));
        }
    }

    @AfterViews
    void setUpListeners()
    {
        skipButton.setOnClickListener(view -> onSkipClicked(view));

        // Hides the pair of views that updateUi does not update; both methods decide by the same
        // config flag.
        if(appConfig.isCustomCountdownClockEnabled()) {
            counterText.setVisibility(GONE);
            progressBar.setVisibility(GONE);
        }
        else
        {
            clockView.setVisibility(GONE);
            digitalCounterView.setVisibility(GONE);
        }
    }

    /**
     * Resumes a rest that was running when the activity was recreated from the saved remaining
     * time.
     */
    @Override
    public void restoreMillisecondsToLeft(long millisecondsLength) {
        if (getVisibility() == VISIBLE) {
            // Cancelling before the timer is replaced keeps the old one from ticking or calling
            // next() alongside the new one.
            countDownTimer.cancel();
            millisecondsLeft = millisecondsLength;
            runCountDownTimer(millisecondsLength);
            countDownTimer.start();
        }
    }

    @Override
    public long getMillisecondsToLeft() {

        // This can run before setWorkoutController has created a timer. Reading the time also
        // stops the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        return millisecondsLeft;
    }


    /**
     * Throws if no timer was created, i.e. setWorkoutController has not been called. Resets the
     * remaining time and the timer to the full rest length before advancing.
     */
    @Override
    public void next() {
        countDownTimer.cancel();
        // Rest time is in seconds, so a rest of 30 sets 30000 ms.
        millisecondsLeft = workoutController.getOriginalWorkout().getRestTime() * SECOND_IN_MILLISECONDS;
        runCountDownTimer(millisecondsLeft);
        workoutController.getNext();
    }

    @Override
    public void setWorkoutController(WorkoutController workoutController) {
        this.workoutController = workoutController;
        int maxCounts = workoutController.getOriginalWorkout().getRestTime();
        clockView.setMaxCounts(maxCounts);
        // With a rest of 30, the progress bar max is 30 and millisecondsLeft is 30000, so the bar
        // counts down from full in one-second steps.
        millisecondsLeft = maxCounts * SECOND_IN_MILLISECONDS;
        digitalCounterView.setDigits(0);
        progressBar.setMax(workoutController.getOriginalWorkout().getRestTime());

        // The timer is created here but started only by setWorkoutState.
        runCountDownTimer(millisecondsLeft);
    }

    @Override
    public void setWorkoutState(WorkoutState workoutState) {
        countDownTimer.start();
    }

}
