/*
 * Builds a ready WorkoutLogRowView. The constructor registers the row as a listener on its own
 * OnViewChangedNotifier. onFinishInflate then inflates row_view_workout_log into the row once and
 * fires that notifier, and onViewChanged assigns each view field by id. The build factories call
 * onFinishInflate themselves, while a row declared in XML gets the call from the framework; either
 * way the fields are set before bind is used.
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

public final class WorkoutLogRowView_ extends WorkoutLogRowView implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is added only once, even if the method runs more than
     * once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutLogRowView_(Context context) {
        super(context);
        init_();
    }

    public WorkoutLogRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutLogRowView build(Context context) {
        WorkoutLogRowView_ instance = new WorkoutLogRowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WorkoutLogRowView build(Context context, AttributeSet attrs) {
        WorkoutLogRowView_ instance = new WorkoutLogRowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * registerOnViewChangedListener adds to whichever notifier is current. This notifier is
     * swapped in for that call and the previous one put back, so the listener lands on this row's
     * own notifier and an outer one is left as it was.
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
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this row as root attaches the layout's views as its children, which
            // is what lets internalFindViewById find them.
            inflate(getContext(), R.layout.row_view_workout_log, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs after the fields are assigned.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id in the inflated layout; a missing id leaves the field null and
        // a mismatched type throws a ClassCastException.
        typeLabel = hasViews.internalFindViewById(R.id.txtName);
        totalView = hasViews.internalFindViewById(R.id.txtTotal);
        dayNumberView = hasViews.internalFindViewById(R.id.txtDayNumber);
        dayNameView = hasViews.internalFindViewById(R.id.txtDayName);
        spotImage = hasViews.internalFindViewById(R.id.imageSpot);
        repetitionsView = hasViews.internalFindViewById(R.id.txtRepetitions);
    }

}
