/*
 * Inflates control_digital_counter into a DigitalCounterView and points its digit0, digit1 and
 * digit2 fields at the three image views of that layout. Construction hooks the instance to a
 * private notifier. The first onFinishInflate adds the layout and fires that notifier, and
 * onViewChanged does the lookup. So setDigits works only once onFinishInflate has run.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;


import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DigitalCounterView_
        extends DigitalCounterView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from adding the layout's images a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DigitalCounterView_(Context context) {
        super(context);
        init_();
    }

    public DigitalCounterView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate at once, so a counter made in code has its digit images before
     * setDigits is called.
     */
    public static DigitalCounterView build(Context context) {
        DigitalCounterView_ instance = new DigitalCounterView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DigitalCounterView build(Context context, AttributeSet attrs) {
        DigitalCounterView_ instance = new DigitalCounterView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to onViewChangedNotifier_ because it is current at that moment; the
        // earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            inflate(getContext(), R.layout.control_digital_counter, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        digit0 = hasViews.internalFindViewById(R.id.digit0);
        digit1 = hasViews.internalFindViewById(R.id.digit1);
        digit2 = hasViews.internalFindViewById(R.id.digit2);
    }

}
