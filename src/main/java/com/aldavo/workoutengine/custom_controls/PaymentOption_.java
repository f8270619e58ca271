/*
 * Subclass that inflates the payment option layout into itself and connects it to the attribute
 * values the superclass read. The constructor registers this object on its own notifier.
 * onFinishInflate inflates once and fires that notifier, and onViewChanged then looks up the three
 * text views and calls bindText. build creates the row in code from the attribute set it is given.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOption_
    extends PaymentOption
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PaymentOption_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PaymentOption build(Context context, AttributeSet attrs) {
        PaymentOption_ instance = new PaymentOption_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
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
            inflate(getContext(), R.layout.view_payment_option, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        amountView = hasViews.internalFindViewById(R.id.txtAmount);
        // The subtitle view sits under txtSubTitle; all three lookups must finish before bindText,
        // which writes to each field.
        subtitleView = hasViews.internalFindViewById(R.id.txtSubTitle);
        bindText();
    }

}
