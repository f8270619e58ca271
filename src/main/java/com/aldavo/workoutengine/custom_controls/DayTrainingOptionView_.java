/*
 * Inflates view_day_training_option into a DayTrainingOptionView, supplies its AppConfig and binds
 * the chkDay, layoutTime and txtTime fields. The constructor registers the instance on a private
 * notifier and sets appConfig. The first onFinishInflate inflates the layout and fires that
 * notifier. onViewChanged then looks up the three views and attaches the check listener.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DayTrainingOptionView_
        extends DayTrainingOptionView
        implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DayTrainingOptionView_(Context context) {
        super(context);
        init_();
    }

    public DayTrainingOptionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DayTrainingOptionView build(Context context) {
        DayTrainingOptionView_ instance = new DayTrainingOptionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DayTrainingOptionView build(Context context, AttributeSet attrs) {
        DayTrainingOptionView_ instance = new DayTrainingOptionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // appConfig is set here in the constructor, before inflation, so it is ready by the time
        // bind or the check listener uses it.
        appConfig = AppConfig_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // A second call skips inflation, so the children and the check listener are set up only
        // once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_day_training_option, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chkDay = hasViews.internalFindViewById(R.id.chkDay);
        layoutTime = hasViews.internalFindViewById(R.id.layoutTime);
        txtTime = hasViews.internalFindViewById(R.id.txtTime);
        // Runs only after chkDay is assigned just above, since setupCheckListener attaches its
        // listener to that box.
        setupCheckListener();
    }

}
