/*
 * Prepares WorkoutActivity: onCreate injects AppConfig and the ad manager, and reads the workout,
 * level number and day id from the intent extras. It then sets the layout, which binds the workout
 * control, the sound button, the two number texts and the ad view, and calls initialize. setIntent
 * reads the extras again, so a replaced intent updates the fields. The builder's workout,
 * levelNumber and dayId setters write the same keys that injectExtras_ reads.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.utils.AdViewManager_;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects beans, views and extras into WorkoutActivity; start it through intent() so the workout
 * and its level and day are passed.
 */
public final class WorkoutActivity_
    extends WorkoutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectExtras_; a value written under one
     * key cannot be found under another.
     */
    public static final String WORKOUT_EXTRA = "workout";
    public static final String LEVEL_NUMBER_EXTRA = "levelNumber";
    public static final String DAY_ID_EXTRA = "dayId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier receives the static registration in init_, so this activity's
        // notifier is installed first and the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Extras and beans are all set by now, so initialize sees the intent's workout, level and
        // day.
        setContentView(R.layout.activity_workout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both beans are set before super.onCreate, ahead of any view callback.
        appConfig = AppConfig_.getInstance_(this);
        adViewManager = AdViewManager_.getInstance_(this);
        // Reading extras before the layout means initialize never runs with fields still unread
        // from the intent.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five views are bound before initialize; a missing id would leave its field null.
        workoutControl = hasViews.internalFindViewById(R.id.workoutControlView);
        // The sound button is the one inside the workout control's layout.
        soundButton = hasViews.internalFindViewById(R.id.btnSound);
        levelNumberText = hasViews.internalFindViewById(R.id.txtLevelNumber);
        dayNumberText = hasViews.internalFindViewById(R.id.txtDayNumber);
        // The ad view is bound last, just before initialize runs.
        adView = hasViews.internalFindViewById(R.id.adView);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are reread only when setIntent is called; the new values reach the views only
        // when initialize runs again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        // Without any extras bundle, all three fields keep the values they already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own, so an intent with only the workout keeps the earlier
            // levelNumber and dayId.
            if (extras_.containsKey(WORKOUT_EXTRA)) {
                // The builder stores the workout as a Serializable, so it is read back with
                // getSerializable and cast to Workout.
                workout = ((Workout) extras_.getSerializable(WORKOUT_EXTRA));
            }
            if (extras_.containsKey(LEVEL_NUMBER_EXTRA)) {
                // getInt matches the int overload that levelNumber(int) uses to write the value.
                levelNumber = extras_.getInt(LEVEL_NUMBER_EXTRA);
            }
            if (extras_.containsKey(DAY_ID_EXTRA)) {
                dayId = extras_.getInt(DAY_ID_EXTRA);
            }
        }
    }

    public static WorkoutActivity_.IntentBuilder_ intent(Context context) {
        return new WorkoutActivity_.IntentBuilder_(context);
    }

    public static WorkoutActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WorkoutActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WorkoutActivity_.IntentBuilder_>
    {

        /**
         * Set only for fragment launches, so a result returns to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WorkoutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's activity as its context, so the fragment has to be attached.
            super(fragment.getActivity(), WorkoutActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch leaves out lastOptions. An activity launch passes the code and the
            // options. Any other context starts the activity plainly, without a request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public WorkoutActivity_.IntentBuilder_ workout(Workout workout) {
            // This overload requires Workout to be Serializable; it writes under WORKOUT_EXTRA for
            // injectExtras_ to read.
            return super.extra(WORKOUT_EXTRA, workout);
        }

        public WorkoutActivity_.IntentBuilder_ levelNumber(int levelNumber) {
            // SelectWorkoutSetActivity passes the level's id here.
            return super.extra(LEVEL_NUMBER_EXTRA, levelNumber);
        }

        public WorkoutActivity_.IntentBuilder_ dayId(int dayId) {
            // This is a zero-based index into the level's workout list; for example, the third
            // workout of a level is sent as 2.
            return super.extra(DAY_ID_EXTRA, dayId);
        }

    }

}
