/*
 * Subclass that on the first onFinishInflate inflates control_calendar_month, looks up the six
 * week rows and then calls initWeeks to list them in order. No beans are needed, so init_ only
 * registers this view on its own notifier.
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

public final class CalendarMonthView_
        extends CalendarMonthView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalendarMonthView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calling onFinishInflate here gives a code-built instance its children before setDate is
     * used.
     */
    public static CalendarMonthView build(Context context, AttributeSet attrs) {
        CalendarMonthView_ instance = new CalendarMonthView_(context, attrs);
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
        // The flag limits inflation and lookup to the first call; without it a second call would
        // add another copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_calendar_month, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        week0 = hasViews.internalFindViewById(R.id.week0);
        week1 = hasViews.internalFindViewById(R.id.week1);
        week2 = hasViews.internalFindViewById(R.id.week2);
        week3 = hasViews.internalFindViewById(R.id.week3);
        week4 = hasViews.internalFindViewById(R.id.week4);
        week5 = hasViews.internalFindViewById(R.id.week5);
        LinearLayout layoutDayNames = hasViews.internalFindViewById(R.id.layoutDayNames);
        // This runs after all six week fields are set, because initWeeks reads them, and setDate
        // relies on the weekViews list built here.
        initWeeks();
    }

}
