/*
 * Inflates view_workout_type_summary into a WorkoutTypeSummary, binds its nine child views by id,
 * and then runs loadCurrentType. The single constructor and build both take attributes. build
 * calls onFinishInflate, so a card made in code is ready for bind when it is returned. init_ only
 * registers the view-change listener, because this control fills no bean fields.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutTypeSummary_
    extends WorkoutTypeSummary
    implements HasViews, OnViewChangedListener
{

    /**
     * Blocks a second inflation if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutTypeSummary_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutTypeSummary build(Context context, AttributeSet attrs) {
        WorkoutTypeSummary_ instance = new WorkoutTypeSummary_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to this view's notifier, and restoring the previous one leaves an
        // outer builder's notifier in place.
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
            inflate(getContext(), R.layout.view_workout_type_summary, this);
            // Calls onViewChanged on this instance, the listener registered in init_.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        appIcon = hasViews.internalFindViewById(R.id.image);
        appNameText = hasViews.internalFindViewById(R.id.txtAppName);
        statusText = hasViews.internalFindViewById(R.id.txtStatus);
        totalText = hasViews.internalFindViewById(R.id.txtTotal);
        recordText = hasViews.internalFindViewById(R.id.txtRecord);
        averageText = hasViews.internalFindViewById(R.id.txtAverage);
        iconLayout = hasViews.internalFindViewById(R.id.layoutIcon);
        dataLayout = hasViews.internalFindViewById(R.id.layoutData);
        statusLayout = hasViews.internalFindViewById(R.id.layoutStatus);
        // Runs after the fields are set, so currentType is ready before any bind call uses it in
        // its comparison.
        loadCurrentType();
    }

}
