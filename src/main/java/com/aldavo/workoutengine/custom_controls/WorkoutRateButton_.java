/*
 * Completes WorkoutRateButton. Each constructor lets the parent read its attributes, then
 * registers the button on its own OnViewChangedNotifier. onFinishInflate, run by build or by the
 * framework, inflates view_workout_rate_button once and fires the notifier. onViewChanged then
 * assigns the icon, title and subtitle views by id and calls populateViews. The parent constructor
 * has finished by then, so the attribute values are ready to show.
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

public final class WorkoutRateButton_ extends WorkoutRateButton implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutRateButton_(Context context) {
        super(context);
        init_();
    }

    public WorkoutRateButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutRateButton build(Context context) {
        WorkoutRateButton_ instance = new WorkoutRateButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WorkoutRateButton build(Context context, AttributeSet attrs) {
        WorkoutRateButton_ instance = new WorkoutRateButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registers the listener on this button's own notifier by making it current for the call,
        // then restores the previous one.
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
            inflate(getContext(), R.layout.view_workout_rate_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = hasViews.internalFindViewById(R.id.icon);
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        subtitleView = hasViews.internalFindViewById(R.id.txtSubtitle);
        // Runs only after all three views are assigned, because populateViews writes into each of
        // them.
        populateViews();
    }

}
