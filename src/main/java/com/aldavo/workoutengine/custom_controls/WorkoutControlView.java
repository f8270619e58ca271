/*
 * Workout screen control that shows whichever of three mode panels (warm-up, work or rest) matches
 * the current workout state, along with a progress view and a sound toggle. setWorkoutController
 * makes this view the controller's listener and passes the controller to every panel. Each later
 * stateChanged call hides all the panels and then shows and updates the one for the new mode. A
 * null state means the workout is complete: a completion sound plays and WorkoutCompletedActivity_
 * starts, either at once or after an interstitial ad that was loaded during setup. Views and the
 * map are ready only after setUpControls runs, so setWorkoutController must come after inflation.
 */
package com.aldavo.workoutengine.custom_controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.activities.WorkoutCompletedActivity_;
import com.aldavo.workoutengine.custom_controls.workout_modes.RestModeController;
import com.aldavo.workoutengine.custom_controls.workout_modes.WarmUpModeController;
import com.aldavo.workoutengine.custom_controls.workout_modes.WorkModeController;
import com.aldavo.workoutengine.enums.WorkoutMode;
import com.aldavo.workoutengine.interfaces.BundleRestMode;
import com.aldavo.workoutengine.interfaces.ModeController;
import com.aldavo.workoutengine.interfaces.WorkoutStateListener;
import com.aldavo.workoutengine.model.WorkoutState;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.SoundManager;
import com.aldavo.workoutengine.utils.WorkoutController;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_workout")
public class WorkoutControlView  extends LinearLayout implements WorkoutStateListener {

    @ViewById
    WorkoutProgressView progressView;
    @ViewById
    RestModeController restModeController;

    @ViewById
    WarmUpModeController warmUpModeController;

    @ViewById
    WorkModeController workModeController;

    @ViewById
    AppCompatImageView soundButton;

    /**
     * Null until the ad load succeeds, and set back to null once the ad has been shown or has
     * failed to load.
     */
    InterstitialAd interstitialAd;

    /**
     * levelId and dayId are only passed on to the completed-workout screen; they default to 0 if
     * never set.
     */
    int levelId;

    int dayId;

    @Bean
    SoundManager soundManager;

    @Bean
    AppConfig appConfig;

    WorkoutController workoutController;

    /**
     * Filled in setUpControls with one panel per WorkoutMode key; stateChanged relies on it having
     * every mode it receives.
     */
    Map<WorkoutMode, ModeController> modeControllers = new HashMap<>();

    public WorkoutControlView(Context context, @Nullable AttributeSet attributeSet){
        super(context, attributeSet);
    }

    /**
     * Flips the saved sound setting and refreshes the icon so the button always matches the stored
     * value.
     */
    private void toggleSound(View view) {
        appConfig.setSoundEnabled(!appConfig.isSoundEnabled());
        updateBtnSound();

    }

    private void setupInterstitialAd() {
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                    }
                });
    }

    private void showWorkoutCompletedActivity() {
        // The new-task flag is set because the start happens from a view context, and the same
        // controller instance is handed to the next screen.
        WorkoutCompletedActivity_.intent(getContext()).day(dayId).levelId(levelId).flags(Intent.FLAG_ACTIVITY_NEW_TASK).workoutController(workoutController).start();
    }

    private void updateBtnSound() {
        int resID;

        if(appConfig.isSoundEnabled()) {
            resID = R.drawable.volume;
        } else {
            resID = R.drawable.volume_off;
        }
        soundButton.setImageResource(resID);
    }

    @AfterViews
    void setUpControls(){
        modeControllers.put(WorkoutMode.REST, restModeController);
        modeControllers.put(WorkoutMode.WORK, workModeController);
        modeControllers.put(WorkoutMode.WARM_UP, warmUpModeController);

        // Ads are loaded only when the remove-ads purchase is absent; otherwise interstitialAd
        // stays null and completion goes straight to the next screen.
        if(!appConfig.isRemoveAdsPurchased()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The load is asynchronous; if the workout ends before it finishes, interstitialAd is
            // still null and stateChanged skips the ad.
            InterstitialAd.load(getContext(), getResources().getString(R.string.admob_interstitial_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            // Both the dismissed and the failed-to-show paths open the completed
                            // screen, so the user reaches it whether or not the ad actually
                            // appears.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    showWorkoutCompletedActivity();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                   showWorkoutCompletedActivity();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the reference once the ad is on screen stops the
                                    // same ad from being shown a second time.
                                    interstitialAd = null;
                                }
                            });
                        }
                    });
        }

        // The listener is set only here, after the view lookup, since soundButton is null before
        // then.
        soundButton.setOnClickListener(view -> toggleSound(view));
        updateBtnSound();
    }


    public BundleRestMode getBundleRestMode(){
        return restModeController;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setWorkoutController(WorkoutController wc) {
        workoutController = wc;
        // The listener is set before the first stateChanged call, so every later state change from
        // the controller reaches this view.
        wc.setListener(this);

        // Every panel gets the controller, including the hidden ones, so any of them can take over
        // on a mode change.
        for(ModeController mc : modeControllers.values()) {
            mc.setWorkoutController(wc);
        }
        // Draws the current state at once; if getCurrent is null, this runs the completion path
        // straight away.
        stateChanged(wc.getCurrent());
        progressView.bind(wc);
    }

    @Override
    public void stateChanged(WorkoutState workoutState) {
        if(workoutState != null){
            // Hiding all the panels first leaves exactly one visible after the next lines run.
            for(ModeController mc : modeControllers.values()) {
                mc.setVisibility(View.GONE);
            }
            // getMode must be one of the three keys put in setUpControls; any other mode returns
            // null and the next line throws.
            ModeController mc = modeControllers.get(workoutState.getMode());

            mc.setVisibility(View.VISIBLE);
            mc.setWorkoutState(workoutState);
            progressView.update(workoutState);
        } else {
            soundManager.playWorkoutCompleted();
            workModeController.completed();
            if(!appConfig.isRemoveAdsPurchased() && interstitialAd != null) {
                // Precondition: the context must be an Activity, or this cast fails; the completed
                // screen then opens from the ad callbacks.
                interstitialAd.show((Activity) getContext());
            } else {
                showWorkoutCompletedActivity();
            }
        }
    }
}
