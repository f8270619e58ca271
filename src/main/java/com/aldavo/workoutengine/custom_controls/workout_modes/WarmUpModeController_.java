/*
 * Binds WarmUpModeController to control_workout_mode_warm_up. There are no dependencies to fetch,
 * so init_ only registers this view with its own notifier. onFinishInflate, whether called from
 * XML inflation or from build(), inflates the layout once and notifies. onViewChanged then binds
 * the two buttons by id and wires their listeners.
 */
package com.aldavo.workoutengine.custom_controls.workout_modes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WarmUpModeController_
    extends WarmUpModeController
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WarmUpModeController_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WarmUpModeController build(Context context, AttributeSet attrs) {
        WarmUpModeController_ instance = new WarmUpModeController_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier only for registration, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag prevents a second inflation when onFinishInflate is called more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_workout_mode_warm_up, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        exampleButton = hasViews.internalFindViewById(R.id.btnExample);
    
        skipButton = hasViews.internalFindViewById(R.id.btnSkip);
    
        // Both buttons are bound above, so both listeners can be set.
        setUpListeners();
    }

}
