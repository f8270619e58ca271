/*
 * Sets up the test result screen at run time. onCreate sets the fullscreen flags and reads the
 * three extras, then sets the layout. That fires the notifier, so onViewChanged binds five views
 * and calls initialize. The intent builder lets a caller such as TestActivity pass the application
 * name, the level name and the repetition count under the key constants declared here.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TestCompletedActivity_
    extends TestCompletedActivity
    implements HasViews, OnViewChangedListener
{

    public static final String APPLICATION_NAME_EXTRA = "applicationName";
    public static final String LEVEL_NAME_EXTRA = "levelName";
    public static final String REPETITIONS_EXTRA = "repetitions";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that init_ registers this activity with its own notifier,
        // and the earlier one is restored after super.onCreate. Extras are injected before the
        // layout is set, so initialize already has the names and the count when it fills the
        // texts.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_test_completed);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // FLAG_FULLSCREEN is set by @Fullscreen before the layout is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload fires the notifier after the content changes, so the views are rebound and
        // initialize runs again.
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
        descriptionText = hasViews.internalFindViewById(R.id.txtDescription);
        repetitionsText = hasViews.internalFindViewById(R.id.txtRepetitions);
        levelNameText = hasViews.internalFindViewById(R.id.txtLevelName);
        workoutSetupControl = hasViews.internalFindViewById(R.id.nextWorkoutSetupControl);
        okButton = hasViews.internalFindViewById(R.id.btnOK);
        // Runs last, so initialize sets the texts only after the labels and the setup control are
        // bound.
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads its extras, so the fields reflect the new intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        // Each field is overwritten only when its key is present, so a missing key keeps the
        // default: repetitions stays 0 and the two names stay null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(REPETITIONS_EXTRA)) {
                repetitions = (extras_.getInt(REPETITIONS_EXTRA));
            }
            if (extras_.containsKey(APPLICATION_NAME_EXTRA)) {
                applicationName = (extras_.getString(APPLICATION_NAME_EXTRA));
            }
            if (extras_.containsKey(LEVEL_NAME_EXTRA)) {
                levelName = (extras_.getString(LEVEL_NAME_EXTRA));
            }
        }
    }

    public static TestCompletedActivity_.IntentBuilder_ intent(Context context) {
        return new TestCompletedActivity_.IntentBuilder_(context);
    }

    public static TestCompletedActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TestCompletedActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TestCompletedActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TestCompletedActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TestCompletedActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment source starts for a result through the fragment, so onActivityResult
            // arrives there. An Activity context uses ActivityCompat with the stored options. Any
            // other context starts the activity plainly, and no result comes back.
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
         * Each setter stores one extra under its key and returns the builder for chaining.
         * repetitions goes in as an int and is read back with getInt.
         */
        public TestCompletedActivity_.IntentBuilder_ applicationName(String applicationName) {
            return super.extra(APPLICATION_NAME_EXTRA, applicationName);
        }

        public TestCompletedActivity_.IntentBuilder_ levelName(String levelName) {
            return super.extra(LEVEL_NAME_EXTRA, levelName);
        }

        public TestCompletedActivity_.IntentBuilder_ repetitions(int repetitions) {
            return super.extra(REPETITIONS_EXTRA, repetitions);
        }

    }

}
