/*
 * Subclass that inflates control_calendar_page into this view on the first onFinishInflate. It
 * declares no view fields, beans or listener. So init_ swaps its notifier in and straight back
 * out, and notifyViewChanged has no registered listener to call.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarPage_
        extends CalendarPage
        implements HasViews
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalendarPage_(Context context) {
        super(context);
        init_();
    }

    public CalendarPage_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Code-built pages call onFinishInflate here so the layout is inflated before they are
     * returned.
     */
    public static CalendarPage build(Context context) {
        CalendarPage_ instance = new CalendarPage_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CalendarPage build(Context context, AttributeSet attrs) {
        CalendarPage_ instance = new CalendarPage_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeat call from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_calendar_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
