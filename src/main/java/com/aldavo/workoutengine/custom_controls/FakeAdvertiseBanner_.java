/*
 * Inflates control_fake_advertise_banner into a FakeAdvertiseBanner, once per instance. It has no
 * fields to bind, so it registers no view-changed listener and has no onViewChanged callback.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FakeAdvertiseBanner_
        extends FakeAdvertiseBanner
        implements HasViews
{

    /**
     * Set on the first onFinishInflate; later calls still reach the parent's onFinishInflate but
     * add no second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FakeAdvertiseBanner_(Context context) {
        super(context);
        init_();
    }

    public FakeAdvertiseBanner_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly, so a banner created in code has its layout content when
     * returned.
     */
    public static FakeAdvertiseBanner build(Context context) {
        FakeAdvertiseBanner_ instance = new FakeAdvertiseBanner_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FakeAdvertiseBanner build(Context context, AttributeSet attrs) {
        FakeAdvertiseBanner_ instance = new FakeAdvertiseBanner_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in and restores the notifier with nothing registered in between, so
        // notifyViewChanged in onFinishInflate has no listener from this class to call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_fake_advertise_banner, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
