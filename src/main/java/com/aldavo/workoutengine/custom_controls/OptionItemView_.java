/*
 * Subclass that inflates the option row layout into itself and binds its title and description
 * views. Both constructors register this object on its own notifier. Both build methods construct
 * an instance and then call onFinishInflate, which inflates once and fires the notifier so
 * onViewChanged can look up the views. No text is set here; that is left to the superclass
 * setters.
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

public final class OptionItemView_
    extends OptionItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the row layout from being added twice if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OptionItemView_(Context context) {
        super(context);
        init_();
    }

    public OptionItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OptionItemView build(Context context) {
        OptionItemView_ instance = new OptionItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OptionItemView build(Context context, AttributeSet attrs) {
        OptionItemView_ instance = new OptionItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping in this instance's notifier makes the registration below attach to it; the
        // previous notifier is restored for surrounding code.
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
            inflate(getContext(), R.layout.row_view_option_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        descriptionView = hasViews.internalFindViewById(R.id.txtDescription);
    }

}
