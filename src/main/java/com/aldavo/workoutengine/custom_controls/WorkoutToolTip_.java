/*
 * Inflates tooltip_workout into a WorkoutToolTip, binds its icon, repetitions and workout set
 * views, and then calls populate. init_ only registers the view-change listener; no bean field is
 * filled here. The build factories run onFinishInflate directly, so a tooltip made in code is
 * inflated and bound before it is returned.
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

public final class WorkoutToolTip_
    extends WorkoutToolTip
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutToolTip_(Context context) {
        super(context);
        init_();
    }

    public WorkoutToolTip_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * populate() runs inside onFinishInflate here, before a workout is set, so it fills nothing.
     */
    public static WorkoutToolTip build(Context context) {
        WorkoutToolTip_ instance = new WorkoutToolTip_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WorkoutToolTip build(Context context, AttributeSet attrs) {
        WorkoutToolTip_ instance = new WorkoutToolTip_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current notifier is swapped for this view's own only during registration and then
        // restored, so onViewChanged is tied to this instance's notifier.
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
            inflate(getContext(), R.layout.tooltip_workout, this);
            // Fires onViewChanged with this view as the HasViews source, so lookups go through
            // internalFindViewById.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconImage = hasViews.internalFindViewById(R.id.imageIcon);
        repetitionsText = hasViews.internalFindViewById(R.id.txtRepetitions);
        workoutSetText = hasViews.internalFindViewById(R.id.txtWorkoutSet);
        populate();
    }

}
