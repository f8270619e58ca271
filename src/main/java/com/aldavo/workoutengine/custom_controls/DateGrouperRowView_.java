/*
 * Inflates the row_date_grouper layout into a DateGrouperRowView and fills its txtYear and
 * txtMonth fields. Each constructor hooks the instance to a private notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, whose callback onViewChanged looks
 * up both text views. So bind can be used only after that point.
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

public final class DateGrouperRowView_
        extends DateGrouperRowView
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added as children only once per instance, however
     * many times it is called.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DateGrouperRowView_(Context context) {
        super(context);
        init_();
    }

    public DateGrouperRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view made in code does not get that call from a
     * layout inflater.
     */
    public static DateGrouperRowView build(Context context) {
        DateGrouperRowView_ instance = new DateGrouperRowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DateGrouperRowView build(Context context, AttributeSet attrs) {
        DateGrouperRowView_ instance = new DateGrouperRowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes onViewChangedNotifier_ the current notifier while registering, then restores
        // whichever notifier was current before.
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
            inflate(getContext(), R.layout.row_date_grouper, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtYear = hasViews.internalFindViewById(R.id.txtYear);
        txtMonth = hasViews.internalFindViewById(R.id.txtMonth);
    }

}
