/*
 * Subclass that inflates the setup layout into itself, obtains the AppConfig bean and wires up the
 * views. The constructor registers this object on its own notifier and fetches appConfig.
 * onFinishInflate inflates once and fires the notifier, and onViewChanged then binds the two
 * labels, attaches their click handlers and applies the text colour. The labels stay empty until
 * setDateTime is called.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NextWorkoutSetupControl_
    extends NextWorkoutSetupControl
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NextWorkoutSetupControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NextWorkoutSetupControl build(Context context, AttributeSet attrs) {
        NextWorkoutSetupControl_ instance = new NextWorkoutSetupControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // appConfig is assigned during construction, before inflation, so the formatters are ready
        // by the time setDateTime or a picker callback formats a label.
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
            inflate(getContext(), R.layout.control_next_workout_setup, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dateText = hasViews.internalFindViewById(R.id.txtDateSchedule);
        timeText = hasViews.internalFindViewById(R.id.txtTimeSchedule);
        // Click handlers are attached only to labels the layout actually contains; these ids match
        // the resNames on the superclass click methods.
        if (dateText!= null) {
            dateText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NextWorkoutSetupControl_.this.showDatePicker();
                }
            });
        }
        if (timeText!= null) {
            timeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NextWorkoutSetupControl_.this.showTimePicker();
                }
            });
        }
        // Colour is applied after the lookups so that both labels already exist.
        applyTextColor();
    }

}
