/*
 * Subclass that builds a CalendarWeekView. It inflates the control_calendar_week layout into
 * itself, looks up the seven day children by id, assigns them to the inherited fields and then
 * calls setupDayViews. Construction registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls back
 * onViewChanged. Create it through build or through XML inflation so that onFinishInflate runs; a
 * bare constructor call leaves the children unbound.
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

public final class CalendarWeekView_ extends CalendarWeekView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalendarWeekView_(Context context) {
        super(context);
        init_();
    }

    public CalendarWeekView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly, because a view created in code does not get the framework's
     * post-inflation callback.
     */
    public static CalendarWeekView build(Context context) {
        CalendarWeekView_ instance = new CalendarWeekView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CalendarWeekView build(Context context, AttributeSet attrs) {
        CalendarWeekView_ instance = new CalendarWeekView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier only long enough to register this as its listener. It then
     * puts the previous notifier back, so registrations made by other views are left untouched.
     */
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
        // The guard makes inflation and binding happen only once, even when build has already
        // called onFinishInflate and the framework calls it again later.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            LinearLayout.inflate(getContext(), R.layout.control_calendar_week, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dayView0 = hasViews.internalFindViewById(R.id.day0);
        dayView1 = hasViews.internalFindViewById(R.id.day1);
        dayView2 = hasViews.internalFindViewById(R.id.day2);
        dayView3 = hasViews.internalFindViewById(R.id.day3);
        dayView4 = hasViews.internalFindViewById(R.id.day4);
        dayView5 = hasViews.internalFindViewById(R.id.day5);
        dayView6 = hasViews.internalFindViewById(R.id.day6);
        setupDayViews();
    }

}
