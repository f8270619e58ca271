/*
 * Builds the WorkoutScheduleItem row as a LinearLayout that inflates control_workout_schedule_item
 * into itself and binds its child views by id through the AndroidAnnotations view-change protocol.
 * Each constructor runs init_, which registers this object on its own notifier and fills
 * appConfig. onFinishInflate then inflates once and fires that notifier, which calls onViewChanged
 * to assign the fields. Views created from XML get onFinishInflate from the framework, while the
 * build factories call it themselves.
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

public final class WorkoutScheduleItem_
    extends WorkoutScheduleItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is added only once even if the method is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutScheduleItem_(Context context) {
        super(context);
        init_();
    }

    public WorkoutScheduleItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view made in code never receives the framework's onFinishInflate, so this calls it to
     * inflate and bind before returning.
     */
    public static WorkoutScheduleItem build(Context context) {
        WorkoutScheduleItem_ instance = new WorkoutScheduleItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static WorkoutScheduleItem build(Context context, AttributeSet attrs) {
        WorkoutScheduleItem_ instance = new WorkoutScheduleItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier current only while registering, then restores the previous
        // one so an outer view being built keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appConfig = AppConfig_.getInstance_(this.getContext());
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
            inflate(getContext(), R.layout.control_workout_schedule_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        timeView = hasViews.internalFindViewById(R.id.txtTime);
        iconImage = hasViews.internalFindViewById(R.id.image);
        typeNameView = hasViews.internalFindViewById(R.id.txtName);
        detailsView = hasViews.internalFindViewById(R.id.txtWorkoutSet);
        {
            View view = hasViews.internalFindViewById(R.id.txtComment);
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtDuration);
        }
    }

}
