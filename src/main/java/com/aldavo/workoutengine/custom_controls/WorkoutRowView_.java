/*
 * Completes WorkoutRowView. The constructors register the row on its own OnViewChangedNotifier.
 * onFinishInflate, called by build or by the framework, inflates row_view_workout once and fires
 * that notifier, and onViewChanged assigns the label, bars, margin, break layout and spot image by
 * id. bind and setBreakDays rely on those fields, so they can run only after this sequence.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutRowView_ extends WorkoutRowView implements HasViews, OnViewChangedListener {

    /**
     * Makes repeated onFinishInflate calls skip inflation and only reach the superclass callback.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutRowView_(Context context) {
        super(context);
        init_();
    }

    public WorkoutRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutRowView build(Context context) {
        WorkoutRowView_ instance = new WorkoutRowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WorkoutRowView build(Context context, AttributeSet attrs) {
        WorkoutRowView_ instance = new WorkoutRowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this row's notifier just long enough to register the listener, then puts the
        // previous notifier back.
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
            // The layout is attached with this row as root, so the id lookups below search its new
            // children.
            inflate(getContext(), R.layout.row_view_workout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null and bind then throws; a wrong view type throws a
        // ClassCastException.
        setLabel = hasViews.internalFindViewById(R.id.txtWorkoutSet);
        breakDaysView = hasViews.internalFindViewById(R.id.txtBreakDays);
        barTop = hasViews.internalFindViewById(R.id.viewBarTop);
        barBottom = hasViews.internalFindViewById(R.id.viewBarBottom);
        marginBottom = hasViews.internalFindViewById(R.id.viewMarginBottom);
        extraDayLayout = hasViews.internalFindViewById(R.id.layoutExtraDay);
        spotImage = hasViews.internalFindViewById(R.id.imageSpot);
    }

}
