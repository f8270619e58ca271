/*
 * Subclass of FreeHandWorkoutRowView that inflates row_view_free_hand_workout into itself and then
 * copies the inflated child views into the parent's fields. The constructor registers this view on
 * its own OnViewChangedNotifier and sets levelsCollection. onFinishInflate inflates the layout,
 * and the notifier then calls onViewChanged, which does the lookups. The build methods call
 * onFinishInflate straight away, so a view made in code is filled in the same way as one inflated
 * from XML.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;


import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.model.LevelsCollection_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FreeHandWorkoutRowView_
    extends FreeHandWorkoutRowView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FreeHandWorkoutRowView_(Context context) {
        super(context);
        init_();
    }

    public FreeHandWorkoutRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FreeHandWorkoutRowView build(Context context) {
        FreeHandWorkoutRowView_ instance = new FreeHandWorkoutRowView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FreeHandWorkoutRowView build(Context context, AttributeSet attrs) {
        FreeHandWorkoutRowView_ instance = new FreeHandWorkoutRowView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Making this view's notifier current sends the registration on the next line to it and
        // not to another view's notifier; the previous notifier is put back once the field is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.levelsCollection = LevelsCollection_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout is inflated once per instance, even if onFinishInflate is
        // called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.row_view_free_hand_workout, this);
            // This must follow the inflate call: onViewChanged looks children up by id, and it
            // only finds them once they are attached.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and ids differ here: imgIcon comes from imagePointer, txtWorkout from
        // txtWorkoutSet and repetitionsChart from repetitionBarChart.
        imgIcon = hasViews.internalFindViewById(R.id.imagePointer);
        txtWorkout = hasViews.internalFindViewById(R.id.txtWorkoutSet);
        LinearLayout layoutIntensity = hasViews.internalFindViewById(R.id.layoutIntensity);
        repetitionsChart = hasViews.internalFindViewById(R.id.repetitionBarChart);
        txtLevel = hasViews.internalFindViewById(R.id.txtLevel);
    }

}
