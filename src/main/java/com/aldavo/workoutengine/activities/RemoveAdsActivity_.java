/*
 * Subclass of RemoveAdsActivity that performs its annotated setup. onCreate makes this activity's
 * OnViewChangedNotifier current while init_ registers the listener, sets fullscreen and
 * super.onCreate runs. It then restores the previous notifier and sets the activity_remove_ads
 * layout. Setting the content view notifies onViewChanged, which binds the three payment options
 * before calling initialize. IntentBuilder_ builds and starts an Intent for this class, with or
 * without expecting a result.
 */
package com.aldavo.workoutengine.activities;

import android.app.Activity;
import android.content.Context;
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

public final class RemoveAdsActivity_ extends RemoveAdsActivity
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Only valid while onViewChangedNotifier_ is the current notifier, which onCreate arranges
     * around this call.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // FLAG_FULLSCREEN is both value and mask, so only that one window flag is set, before
        // super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Launching through this builder makes the Intent target this subclass, so its view binding
     * and initialize run.
     */
    public static RemoveAdsActivity_.IntentBuilder_ intent(Context context) {
        return new RemoveAdsActivity_.IntentBuilder_(context);
    }

    public static RemoveAdsActivity_.IntentBuilder_ intent(Fragment fragmentSupport) {
        return new RemoveAdsActivity_.IntentBuilder_(fragmentSupport);
    }

    public<T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier is what makes the registration in init_ land here; restoring
        // the previous one afterward keeps later registrations away from this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the restore; the setContentView override then triggers onViewChanged.
        setContentView(R.layout.activity_remove_ads);
    }

    public void onViewChanged(HasViews hasViews) {
        // Binds the three payment options by id before initialize, which attaches their click
        // handlers.
        monthlyOption = hasViews.internalFindViewById(R.id.paymentOptionMonthly);
        yearlyOption = hasViews.internalFindViewById(R.id.paymentOptionYearly);
        oneTimeOption = hasViews.internalFindViewById(R.id.paymentOptionOneTime);
        initialize();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so the views exist when onViewChanged
        // looks them up; a second setContentView binds again and reruns initialize.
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
        extends ActivityIntentBuilder<RemoveAdsActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RemoveAdsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RemoveAdsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself, and an Activity context gets it with any stored
            // options. Any other Context starts the activity without a result, ignoring
            // requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned so callers can chain follow-up actions on the launching context.
            return new PostActivityStarter(context);
        }

    }

}
