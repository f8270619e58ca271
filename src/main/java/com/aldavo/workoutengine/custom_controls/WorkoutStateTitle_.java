/*
 * Inflates control_workout_state_title into a WorkoutStateTitle, binds txtTitle and btnSound, and
 * then runs setUpViews. init_ fills config during construction, before onFinishInflate, so
 * setUpViews can read the sound flag once the views are bound. The only constructor takes
 * attributes, matching the parent's single constructor.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;


import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutStateTitle_
    extends WorkoutStateTitle
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a repeated call does not add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutStateTitle_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate itself because a view made in code gets no inflation callback from the
     * framework.
     */
    public static WorkoutStateTitle build(Context context, AttributeSet attrs) {
        WorkoutStateTitle_ instance = new WorkoutStateTitle_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        config = AppConfig_.getInstance_(this.getContext());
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
            inflate(getContext(), R.layout.control_workout_state_title, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be assigned before setUpViews runs, since it writes to both views.
        titleText = hasViews.internalFindViewById(R.id.txtTitle);
        soundButton = hasViews.internalFindViewById(R.id.btnSound);
        setUpViews();
    }

}
