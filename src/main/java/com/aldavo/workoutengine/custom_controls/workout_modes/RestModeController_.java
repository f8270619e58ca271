/*
 * Binds RestModeController to control_workout_mode_rest. The constructor registers with this
 * view's notifier and obtains the SoundManager and AppConfig instances before any inflation. That
 * order matters because setUpListeners reads appConfig. onFinishInflate inflates the layout once
 * and notifies, and onViewChanged then assigns the views by id and calls setUpListeners.
 */
package com.aldavo.workoutengine.custom_controls.workout_modes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;
import com.aldavo.workoutengine.utils.SoundManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RestModeController_
    extends RestModeController
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RestModeController_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Inflates the layout and binds the views immediately for instances made in code.
     */
    public static RestModeController build(Context context, AttributeSet attrs) {
        RestModeController_ instance = new RestModeController_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        soundManager = SoundManager_.getInstance_(getContext());
        // Must be set before onViewChanged runs setUpListeners, which reads the countdown style
        // from it.
        appConfig = AppConfig_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_workout_mode_rest, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        counterText = hasViews.internalFindViewById(R.id.txtCounter);
    
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
    
        clockView = hasViews.internalFindViewById(R.id.clockView);
    
        digitalCounterView = hasViews.internalFindViewById(R.id.digitalCounterView);
    
        Button startPauseButton = hasViews.internalFindViewById(R.id.btnStartPause);
    
        skipButton = hasViews.internalFindViewById(R.id.btnSkip);
    
        // Runs after all fields are assigned, since the click listener needs skipButton to be
        // bound.
        setUpListeners();
    }

}
