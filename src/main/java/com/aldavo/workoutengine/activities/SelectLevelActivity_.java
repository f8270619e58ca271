/*
 * Prepares SelectLevelActivity: onCreate injects the levels collection, the level adapter and the
 * ad manager. It then sets the layout, whose notification binds the expandable list and the ad
 * view and calls initialize. Further setContentView calls repeat the binding and rerun initialize.
 * The intent() builders start this subclass, so launching through them is what gets the fields
 * set. startForResult picks a fragment, activity or plain start.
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
import com.aldavo.workoutengine.adapters.LevelCollectionAdapter_;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.utils.AdViewManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects beans and views into SelectLevelActivity; start it through intent() so this class is
 * launched.
 */
public final class SelectLevelActivity_
    extends SelectLevelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this activity only; onViewChanged is reached through it after a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and uses the current notifier, so this one must
        // be current while init_ runs; the previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Injection has finished before this call, so the beans are in place when the notification
        // runs initialize.
        setContentView(R.layout.activity_select_level);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // All three beans are set before super.onCreate and before the layout, so initialize can
        // use the collection, the adapter and the ad manager together.
        levelsCollection = LevelsCollection_.getInstance_(this);
        levelAdapter = LevelCollectionAdapter_.getInstance_(this);
        adViewManager = AdViewManager_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change notifies again, which rebinds the views and calls initialize once
        // more.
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
        // The expandable list and the ad view are looked up by id; a missing id leaves the field
        // null when initialize runs.
        levelList = hasViews.internalFindViewById(R.id.expandableListView);
        adView = hasViews.internalFindViewById(R.id.adView);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup runs on the activity's window, the same views setContentView just installed.
        return findViewById(id);
    }

    public static SelectLevelActivity_.IntentBuilder_ intent(Context context) {
        return new SelectLevelActivity_.IntentBuilder_(context);
    }

    public static SelectLevelActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectLevelActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectLevelActivity_.IntentBuilder_>
    {

        /**
         * Remembered only for fragment launches, so the result can be delivered to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectLevelActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), SelectLevelActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch ignores lastOptions. An activity launch uses ActivityCompat with
            // both the code and the options. A non-activity context gets a plain start, with the
            // request code unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned so the caller can follow up on the launch with the same context.
            return new PostActivityStarter(context);
        }

    }

}
