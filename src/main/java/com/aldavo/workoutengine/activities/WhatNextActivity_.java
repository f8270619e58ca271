/*
 * Subclass of WhatNextActivity that injects LevelsCollection and AdViewManager, applies
 * fullscreen, reads the maxExceeded extra and binds seven views. It also provides an intent
 * builder that can set that extra. In onCreate all injection happens in init_ before
 * super.onCreate, while this activity's notifier is current. The layout is inflated afterwards,
 * and the overridden setContentView leads to onViewChanged, which binds the views and runs
 * initialize with the beans and extra already in place. setIntent re-reads the extra.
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
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.utils.AdViewManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhatNextActivity_
    extends WhatNextActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final static String MAX_EXCEEDED_EXTRA = "maxExceeded";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap ties registerOnViewChangedListener to this activity's notifier; the
        // previous one returns after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_what_next);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        levelsCollection = LevelsCollection_.getInstance_(this);
        adViewManager = AdViewManager_.getInstance_(this);
        // The fullscreen flag goes on the window here, before super.onCreate and before the
        // content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // No extras, or extras without the key, leave maxExceeded untouched, so a fresh start
        // keeps false. A non-boolean value stored under the key yields Bundle's default of false.
        if (extras_!= null) {
            if (extras_.containsKey(MAX_EXCEEDED_EXTRA)) {
                maxExceeded = extras_.getBoolean(MAX_EXCEEDED_EXTRA);
            }
        }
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
        adView = hasViews.internalFindViewById(R.id.adView);
        firstLineText = hasViews.internalFindViewById(R.id.txtFirstLine);
        // Ids differ from field names; for example, firstLineText comes from R.id.txtFirstLine and
        // maxPassedLayout from R.id.layoutTestMaxPassed.
        mondayDayView = hasViews.internalFindViewById(R.id.whatNextDayMonday);
        wednesdayDayView = hasViews.internalFindViewById(R.id.whatNextDayWednesday);
        fridayDayView = hasViews.internalFindViewById(R.id.whatNextDayFriday);
        otherAppsButton = hasViews.internalFindViewById(R.id.btnOtherApps);
        maxPassedLayout = hasViews.internalFindViewById(R.id.layoutTestMaxPassed);
        initialize();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static WhatNextActivity_.IntentBuilder_ intent(Context context) {
        return new WhatNextActivity_.IntentBuilder_(context);
    }

    public static WhatNextActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new WhatNextActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps maxExceeded in step with the newest intent; only the field changes, because
        // initialize is not called here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WhatNextActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WhatNextActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WhatNextActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ maxExceeded(boolean maxExceeded) {
            // Stores the flag under MAX_EXCEEDED_EXTRA and returns the builder for chaining.
            return super.extra(MAX_EXCEEDED_EXTRA, maxExceeded);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code reaches the fragment, or an Activity through ActivityCompat; a
            // plain Context starts without one, so no result is delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    context.startActivity(intent, lastOptions);
                } else {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
