/*
 * Subclass of HowToTrainActivity that supplies its ad manager and ad view, and offers a fluent
 * builder for launching it. onCreate makes its own notifier current, registers itself and gets the
 * AdViewManager before the parent's onCreate. It then restores the previous notifier and sets the
 * layout. That setContentView call notifies the listener, whose onViewChanged finds adView and
 * calls initialize, so both fields are set when the ad is shown.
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

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class HowToTrainActivity_
    extends HowToTrainActivity
    implements HasViews, OnViewChangedListener
{

    // Every setContentView overload notifies it, so any later content change repeats the lookup
    // and initialize, which shows the ad and hides the action bar again.
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained before super.onCreate, so the bean is set before initialize can run.
        adViewManager = AdViewManager_.getInstance_(this);
    }

    public static HowToTrainActivity_.IntentBuilder_ intent(Context context) {
        return new HowToTrainActivity_.IntentBuilder_(context);
    }

    public static HowToTrainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new HowToTrainActivity_.IntentBuilder_(supportFragment);
    }

    // The view type is not checked; a type mismatch fails later at the caller.
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap comes before init_ so that registration lands on this notifier. It is restored
        // after super.onCreate, so this notifier is current only while the activity is being
        // created.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_how_to_train);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        adView = hasViews.internalFindViewById(R.id.adView);
        initialize();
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HowToTrainActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HowToTrainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HowToTrainActivity_.class);
            // The fragment is kept so startForResult delivers to it. Its activity must exist at
            // this point, since it becomes the context.
            fragmentSupport_ = fragment;
        }

        /**
         * Without a fragment or Activity context, requestCode is dropped and a plain
         * start with the options is used.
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
