/*
 * Completes WorkoutPlanSettingControl at run time. The constructor registers this view with its
 * own notifier and fetches the AppConfig instance. The first onFinishInflate inflates the plan
 * layout into the view and fires the notifier. onViewChanged then binds the switch and seven day
 * labels and attaches the switch listener. build creates the control from code and performs that
 * inflation immediately.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutPlanSettingControl_ extends WorkoutPlanSettingControl
        implements HasViews, OnViewChangedListener {

    /**
     * Becomes true on the first onFinishInflate, so a repeated call neither inflates the layout
     * again nor re-attaches the switch listener.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutPlanSettingControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutPlanSettingControl build(Context context, AttributeSet attrs) {
        WorkoutPlanSettingControl_ instance = new WorkoutPlanSettingControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // This instance's notifier is made current only for registration, and the earlier notifier
        // is restored once the bean is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets appConfig while the object is still being constructed, before any view is bound, so
        // onScheduleToggled and getColor can use it as soon as the switch listener is attached.
        appConfig = AppConfig_.getInstance_(getContext());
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
            // Inflating into this view places the switch and the day labels directly under it,
            // where internalFindViewById searches.
            inflate(getContext(), R.layout.view_setting_workout_plan, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The switch is assigned before the day labels, but none of them is read until
        // setupListeners runs after all eight assignments.
        freeWorkoutSwitch = hasViews.internalFindViewById(R.id.switchFreeWorkout);
        mondayView = hasViews.internalFindViewById(R.id.txtDayMonday);
        tuesdayView = hasViews.internalFindViewById(R.id.txtDayTuesday);
        wednesdayView = hasViews.internalFindViewById(R.id.txtDayWednesday);
        thursdayView = hasViews.internalFindViewById(R.id.txtDayThursday);
        fridayView = hasViews.internalFindViewById(R.id.txtDayFriday);
        saturdayView = hasViews.internalFindViewById(R.id.txtDaySaturday);
        sundayView = hasViews.internalFindViewById(R.id.txtDaySunday);
        // Attaches the switch listener only after every view is bound, because onScheduleToggled
        // recolours all seven labels.
        setupListeners();
    }
}
