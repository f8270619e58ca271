/*
 * Extends LogActivity with its AndroidAnnotations wiring. Before the superclass onCreate, it makes
 * its own view-change notifier current and fetches the collection manager, log adapter and ad view
 * manager. After super.onCreate, it restores the prior notifier and sets the activity_log layout.
 * Each setContentView overload fires that notifier, and onViewChanged then looks up the six views
 * and runs initialize(). IntentBuilder_ builds the launch Intent and starts it from a support
 * fragment or a context.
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
import com.aldavo.workoutengine.adapters.WorkoutLogAdapter_;
import com.aldavo.workoutengine.utils.AdViewManager_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LogActivity_
        extends LogActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. It holds the listeners registered while it was the current notifier,
     * and it is fired after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static LogActivity_.IntentBuilder_ intent(Context context) {
        return new LogActivity_.IntentBuilder_(context);
    }

    public static LogActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new LogActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs while onViewChangedNotifier_ is current, so the static register call adds this activity
     * to that instance. The three fields are set before the superclass onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        collectionManager = WorkoutLogCollectionManager_.getInstance_(this);
        adapter = WorkoutLogAdapter_.getInstance_(this);
        adViewManager = AdViewManager_.getInstance_(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, or the registration made there would land on whatever
        // notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged, and so initialize(), runs after the
        // superclass onCreate and after the notifier is restored.
        setContentView(R.layout.activity_log);
    }

    /**
     * Every overload notifies after super.setContentView, so any later layout change rebinds all
     * view fields and runs initialize() again.
     */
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
        // findViewById yields null for an id missing from the current layout, so any of these
        // fields can be null. initialize() is called only after all six are assigned.
        adView = hasViews.internalFindViewById(R.id.adView);
        expandableListView = hasViews.internalFindViewById(R.id.expandableListView);
        contentLayout = hasViews.internalFindViewById(R.id.layoutDataList);
        emptyLayout = hasViews.internalFindViewById(R.id.layoutNoData);
        loadingLayout = hasViews.internalFindViewById(R.id.layoutLoading);
        offlineLayout = hasViews.internalFindViewById(R.id.layoutNoInternetConnection);
        initialize();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<LogActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LogActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment must be attached, since its getActivity() supplies the context. The
            // fragment is kept so startForResult can route the result back to it.
            super(fragment.getActivity(), LogActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order here is fixed: a fragment receives the result first; otherwise an Activity
            // context gets it together with the launch options. Any other context can return no
            // result, so the request code is dropped.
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
