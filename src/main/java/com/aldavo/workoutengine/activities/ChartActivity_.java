/*
 * Subclass that carries out the wiring declared by ChartActivity's annotations. During onCreate it
 * installs its own view-changed notifier, registers itself, obtains the two manager instances and
 * then sets the layout. Each setContentView overload fires a notification, which runs
 * onViewChanged: that method looks up every view by id and then calls initialize. Static intent
 * methods return a builder for starting this activity from a Context or a support Fragment.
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
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChartActivity_
    extends ChartActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier as the current one, so the registration in init_ lands
        // on it. The previous notifier is restored after super.onCreate so that later
        // registrations do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overrides below, whose notification runs onViewChanged and then
        // initialize. initialize therefore runs at the end of onCreate, after the beans are set.
        setContentView(R.layout.activity_chart);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both managers are assigned before the layout is set, so initialize can already use them.
        workoutLogCollectionManager = WorkoutLogCollectionManager_.getInstance_(this);
        adViewManager = AdViewManager_.getInstance_(this);
    }

    /**
     * Each overload notifies only after super has installed the content, so the id lookups in
     * onViewChanged find the new views.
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

    public static ChartActivity_.IntentBuilder_ intent(Context context) {
        return new ChartActivity_.IntentBuilder_(context);
    }

    public static ChartActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new ChartActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and view ids differ, for example noActivityLayout is bound to
        // R.id.layoutNoActivity. Renaming an id in the layout means changing it here.
        adView = hasViews.internalFindViewById(R.id.adView);
        calendarNavigator = hasViews.internalFindViewById(R.id.calendarNavigator);
        chartPrinterView = hasViews.internalFindViewById(R.id.chartPrinterView);
        noActivityLayout = hasViews.internalFindViewById(R.id.layoutNoActivity);
        chartLayout = hasViews.internalFindViewById(R.id.layoutChart);
        loadingLayout = hasViews.internalFindViewById(R.id.layoutLoading);
        noInternetLayout = hasViews.internalFindViewById(R.id.layoutNoInternetConnection);
        // Called last so that initialize and everything it reaches see every view field assigned.
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Starts ChartActivity_ rather than the annotated base class, so that the wiring above takes
     * place.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChartActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChartActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChartActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A builder made from a Fragment starts through the fragment, so the result returns to
         * that fragment. An Activity context starts through ActivityCompat with the stored
         * options. Any other context cannot receive a result, so it falls back to a plain
         * startActivity and the requestCode is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
