/*
 * Subclass that fetches the MetricConverter and DemoDayWorkoutSet beans when constructed. On the
 * first onFinishInflate it inflates control_calendar_day, looks up the root layout, the day number
 * and the four icon views, and then runs initViews. The view lookup reaches onViewChanged through
 * the instance notifier.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.DemoDayWorkoutSet_;
import com.aldavo.workoutengine.utils.MetricConverter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarDayView_
        extends CalendarDayView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalendarDayView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Only XML inflation triggers onFinishInflate, so a code-built instance calls it here.
     */
    public static CalendarDayView build(Context context, AttributeSet attrs) {
        CalendarDayView_ instance = new CalendarDayView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The instance notifier is current only while the listener registers and the beans load;
        // the prior notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        metricConverter = MetricConverter_.getInstance_(getContext());
        demoWorkoutSet = DemoDayWorkoutSet_.getInstance_(getContext());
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
            inflate(getContext(), R.layout.control_calendar_day, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
        dayOfMonthView = hasViews.internalFindViewById(R.id.txtDayOfMonth);
        iconWorkout0 = hasViews.internalFindViewById(R.id.iconWorkout0);
        iconWorkout1 = hasViews.internalFindViewById(R.id.iconWorkout1);
        iconWorkout2 = hasViews.internalFindViewById(R.id.iconWorkout2);
        iconWorkout3 = hasViews.internalFindViewById(R.id.iconWorkout3);
        // initViews must follow the six assignments, because it builds the icon list from these
        // fields and sets the root's click listener.
        initViews();
    }

}
