/*
 * Builds a WorkModeController as a concrete view. The constructor fills appConfig from its shared
 * AppConfig_ instance. onFinishInflate inflates control_workout_mode_work into this view once and
 * then runs onViewChanged, which looks up the child views by id and calls setUpViews. The order
 * matters: the layout must be inflated before onViewChanged runs, and onViewChanged must assign
 * every bound field before setUpViews reads them.
 */
package com.aldavo.workoutengine.custom_controls.workout_modes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkModeController_
    extends WorkModeController
    implements HasViews, OnViewChangedListener
{

    /**
     * build calls onFinishInflate directly, and this flag keeps any later call from adding the
     * layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkModeController_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkModeController build(Context context, AttributeSet attrs) {
        WorkModeController_ instance = new WorkModeController_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // A private notifier is swapped in while this view registers as a listener, then the
        // previous notifier is restored, so the registration goes only to this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            inflate(getContext(), R.layout.control_workout_mode_work, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names, so each one is mapped explicitly here; setUpViews
        // runs only after all six fields are set.
        counterView = hasViews.internalFindViewById(R.id.digitalCounterView);
        decrementButton = hasViews.internalFindViewById(R.id.btnDecrement);
        incrementButton = hasViews.internalFindViewById(R.id.btnIncrement);
        continueButton = hasViews.internalFindViewById(R.id.btnContinue);
        counterText = hasViews.internalFindViewById(R.id.txtCounter);
        counterLayout = hasViews.internalFindViewById(R.id.layoutCounterView);
        setUpViews();
    }

}
