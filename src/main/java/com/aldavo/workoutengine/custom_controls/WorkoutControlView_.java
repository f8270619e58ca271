/*
 * Subclass of WorkoutControlView that provides its sound manager and config and inflates
 * control_workout into itself. It then binds the progress view, the three mode panels and the
 * sound button by id, and runs setUpControls. The single constructor registers this object on a
 * private notifier and fills both dependencies. onFinishInflate inflates once and fires the
 * notifier, whose callback is onViewChanged. build calls onFinishInflate right after construction,
 * so a code-created instance is fully set up.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;
import com.aldavo.workoutengine.utils.SoundManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutControlView_
        extends WorkoutControlView
        implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation, and with it a second setUpControls run that would load another
     * ad, when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Only the attribute-set constructor exists, matching the single constructor of the base
     * class.
     */
    public WorkoutControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutControlView build(Context context, AttributeSet attrs) {
        WorkoutControlView_ instance = new WorkoutControlView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both dependencies are assigned here, before any inflation, because setUpControls reads
        // appConfig as soon as the views are bound.
        soundManager = SoundManager_.getInstance_(getContext());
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
            // The layout must be in place before the notify call, since onViewChanged looks up its
            // children by id.
            LinearLayout.inflate(getContext(), R.layout.control_workout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressView = hasViews.internalFindViewById(R.id.workoutProgressView);
        restModeController = hasViews.internalFindViewById(R.id.restModeController);
        warmUpModeController = hasViews.internalFindViewById(R.id.warmUpModeController);
        workModeController = hasViews.internalFindViewById(R.id.workModeController);
        soundButton = hasViews.internalFindViewById(R.id.btnSound);
        // Runs last, after all five fields are assigned, because setUpControls puts the panels
        // into the map and uses soundButton.
        setUpControls();
    }

}
