/*
 * Subclass that prepares WorkoutCompletedActivity before its own code runs. onCreate makes this
 * activity's view-change notifier current, and init_ registers the activity on it, turns on
 * fullscreen, fetches the data service, then fills day, levelId, workoutController and
 * workoutSaved from the intent and saved state. The earlier notifier is then put back and the
 * layout is set. Setting any content view reaches onViewChanged, which looks up the five views and
 * calls initialize(). IntentBuilder_ writes the three extras under the same keys that
 * injectExtras_ reads.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects extras, the data service and views into WorkoutCompletedActivity and runs it fullscreen;
 * start it through intent() so the extras are set.
 */
public final class WorkoutCompletedActivity_
    extends WorkoutCompletedActivity
    implements HasViews, OnViewChangedListener
{

    public static final String DAY_EXTRA = "day";
    public static final String LEVEL_ID_EXTRA = "levelId";
    public static final String WORKOUT_CONTROLLER_EXTRA = "workoutController";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current, so the registration made in
        // init_ lands on this activity's notifier, and the outer one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below leads to onViewChanged, so
        // initialize() runs here, after super.onCreate and with extras already injected.
        setContentView(R.layout.activity_workout_completed);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // FLAG_FULLSCREEN is set by @Fullscreen before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dataService = DataManagementService_.getInstance_(this);
        // Extras and saved state are read before the views bind, so initialize() sees them.
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the view tree is attached, so the lookups in
        // onViewChanged can find their ids; all three overloads do the same.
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
        // Layout ids differ from the field names (txtDescription feeds descriptionText, btnOK
        // feeds okButton), so renaming either side must be mirrored here.
        descriptionText = hasViews.internalFindViewById(R.id.txtDescription);
        repetitionsText = hasViews.internalFindViewById(R.id.txtRepetitions);
        levelNameText = hasViews.internalFindViewById(R.id.txtLevelName);
        workoutSetupControl = hasViews.internalFindViewById(R.id.nextWorkoutSetupControl);
        okButton = hasViews.internalFindViewById(R.id.btnOK);
        // initialize() uses all five fields, so it runs only after the last lookup.
        initialize();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // Same key that restoreSavedInstanceState_ reads; the two must change together.
        bundle_.putBoolean("workoutSaved", workoutSaved);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // There is no bundle on a fresh start, so workoutSaved keeps its default false and
        // initialize() saves the workout.
        if (savedInstanceState == null) {
            return ;
        }
        workoutSaved = savedInstanceState.getBoolean("workoutSaved");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-runs injection; keys missing from it leave the earlier values in place
        // rather than resetting them.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Each extra is read only when present, so a missing day or levelId stays 0 and a missing
        // controller stays null.
        if (extras_!= null) {
            if (extras_.containsKey(DAY_EXTRA)) {
                day = (extras_.getInt(DAY_EXTRA));
            }
            if (extras_.containsKey(LEVEL_ID_EXTRA)) {
                levelId = (extras_.getInt(LEVEL_ID_EXTRA));
            }
            if (extras_.containsKey(WORKOUT_CONTROLLER_EXTRA)) {
                workoutController = ((WorkoutController) extras_.getSerializable(WORKOUT_CONTROLLER_EXTRA));
            }
        }
    }

    public static WorkoutCompletedActivity_.IntentBuilder_ intent(Context context) {
        return new WorkoutCompletedActivity_.IntentBuilder_(context);
    }

    public static WorkoutCompletedActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WorkoutCompletedActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WorkoutCompletedActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; it decides which path startForResult takes.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WorkoutCompletedActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WorkoutCompletedActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment starter gets the result in the fragment and an Activity context gets it
            // in the activity; any other context starts the screen with no result, so requestCode
            // is dropped.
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

        /**
         * Each setter stores one extra under the key injectExtras_ reads and returns the builder
         * for chaining.
         */
        public WorkoutCompletedActivity_.IntentBuilder_ day(int day) {
            return super.extra(DAY_EXTRA, day);
        }

        public WorkoutCompletedActivity_.IntentBuilder_ levelId(int levelId) {
            return super.extra(LEVEL_ID_EXTRA, levelId);
        }

        public WorkoutCompletedActivity_.IntentBuilder_ workoutController(WorkoutController workoutController) {
            return super.extra(WORKOUT_CONTROLLER_EXTRA, workoutController);
        }

    }

}
