/*
 * Prepares AboutActivity before its initialize runs. onCreate injects the ad manager and then sets
 * the layout. Setting the layout notifies this class, which binds appNameText and adView by id and
 * calls initialize. Each setContentView variant repeats that notification, so each call rebinds
 * the views and reruns initialize. The static intent() methods return builders whose intents name
 * this subclass, and startForResult chooses how to launch from the fragment or context the builder
 * was made with.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AdViewManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the ad manager and views into AboutActivity; start it through intent().
 */
public final class AboutActivity_
    extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone; listeners registered while it is current are told when the
     * content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call in init_ attaches to whichever notifier is current, so this one
        // is swapped in first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after injection, so the notification it triggers reaches
        // initialize with adViewManager already set.
        setContentView(R.layout.activity_about);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained for this context before super.onCreate, so it exists before any view callback
        // can use it.
        adViewManager = AdViewManager_.getInstance_(this);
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
        // findViewById returns null for an id the layout lacks, so the ids here must match the
        // activity_about layout for initialize to work.
        appNameText = hasViews.internalFindViewById(R.id.txtAppName);
        adView = hasViews.internalFindViewById(R.id.adView);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static AboutActivity_.IntentBuilder_ intent(Context context) {
        return new AboutActivity_.IntentBuilder_(context);
    }

    public static AboutActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AboutActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_>
    {

        /**
         * Set only when the builder was made from a fragment; it decides whether a result goes
         * back to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity is the context the intent is
            // built with.
            super(fragment.getActivity(), AboutActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three paths. From a fragment, the result returns to that fragment and the
            // stored launch options are not passed. From an activity, both the options and the
            // request code apply. From any other context, a plain start is used and requestCode is
            // dropped, since no activity is there to receive a result.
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

    }

}
