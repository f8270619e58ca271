/*
 * Subclass of ScheduleRowView that inflates row_view_schedule into itself and then runs the base
 * setUpViews hook. The constructors register this object on a private notifier. onFinishInflate
 * inflates once and fires that notifier, and the notifier calls onViewChanged. The build factories
 * call onFinishInflate right after construction so that code-created rows match XML-inflated ones.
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

public final class ScheduleRowView_
        extends ScheduleRowView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate is reached by both
     * build and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ScheduleRowView_(Context context) {
        super(context);
        init_();
    }

    public ScheduleRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ScheduleRowView build(Context context) {
        ScheduleRowView_ instance = new ScheduleRowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ScheduleRowView build(Context context, AttributeSet attrs) {
        ScheduleRowView_ instance = new ScheduleRowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Temporarily makes this object's notifier the static current one so the register call
        // attaches to it, then puts the earlier notifier back.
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
            // The children must exist before the notify call, since the callback runs setUpViews.
            LinearLayout.inflate(getContext(), R.layout.row_view_schedule, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Reached only through the notifier fired in onFinishInflate, so setUpViews runs once per
     * instance.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        setUpViews();
    }

}
