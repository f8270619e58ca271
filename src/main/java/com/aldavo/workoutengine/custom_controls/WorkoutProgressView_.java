/*
 * Completes WorkoutProgressView. The constructor registers the view on its own
 * OnViewChangedNotifier. onFinishInflate inflates control_workout_progress once and fires that
 * notifier, and onViewChanged assigns the warm-up image, ten buttons and ten bars by id before
 * calling setupLists. Because the lists are built at the end of onViewChanged, bind and update can
 * use them only after inflation has run.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;


import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkoutProgressView_ extends WorkoutProgressView implements HasViews, OnViewChangedListener {

    /**
     * Set before inflating, so a later onFinishInflate call skips straight to the superclass
     * callback.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WorkoutProgressView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WorkoutProgressView build(Context context, AttributeSet attrs) {
        WorkoutProgressView_ instance = new WorkoutProgressView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current notifier is swapped for this view's own one while registering, then
        // restored, so the listener is attached here and an outer notifier is left untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
            inflate(getContext(), R.layout.control_workout_progress, this);
            // Calls back onViewChanged on this view, which init_ registered with this notifier.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        warmUpImage = hasViews.internalFindViewById(R.id.imageWarmUp);
        repButton0 = hasViews.internalFindViewById(R.id.btn0);
        repButton1 = hasViews.internalFindViewById(R.id.btn1);
        repButton2 = hasViews.internalFindViewById(R.id.btn2);
        repButton3 = hasViews.internalFindViewById(R.id.btn3);
        repButton4 = hasViews.internalFindViewById(R.id.btn4);
        repButton5 = hasViews.internalFindViewById(R.id.btn5);
        repButton6 = hasViews.internalFindViewById(R.id.btn6);
        repButton7 = hasViews.internalFindViewById(R.id.btn7);
        repButton8 = hasViews.internalFindViewById(R.id.btn8);
        repButton9 = hasViews.internalFindViewById(R.id.btn9);
        barView0 = hasViews.internalFindViewById(R.id.view0);
        barView1 = hasViews.internalFindViewById(R.id.view1);
        barView2 = hasViews.internalFindViewById(R.id.view2);
        barView3 = hasViews.internalFindViewById(R.id.view3);
        barView4 = hasViews.internalFindViewById(R.id.view4);
        barView5 = hasViews.internalFindViewById(R.id.view5);
        barView6 = hasViews.internalFindViewById(R.id.view6);
        barView7 = hasViews.internalFindViewById(R.id.view7);
        barView8 = hasViews.internalFindViewById(R.id.view8);
        barView9 = hasViews.internalFindViewById(R.id.view9);
        // Called last because the lists are built from the fields assigned above; called any
        // earlier, they would hold nulls.
        setupLists();
    }

}
