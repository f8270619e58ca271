/*
 * Builds the CustomWorkoutControl view tree from the custom_workout_control layout and connects it
 * to the parent class's fields and click handlers. A constructor registers the instance on its own
 * OnViewChangedNotifier. The first onFinishInflate then inflates the layout and fires that
 * notifier. The notifier calls onViewChanged, which looks up the name and set text views and
 * routes the start and more buttons to onStartClick and onMoreClick.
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

public final class CustomWorkoutControl_
        extends CustomWorkoutControl
        implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate, so later calls do not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CustomWorkoutControl_(Context context) {
        super(context);
        init_();
    }

    public CustomWorkoutControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For creation in code: no layout inflater calls onFinishInflate here, so build calls it to
     * make the children exist before the view is returned.
     */
    public static CustomWorkoutControl build(Context context) {
        CustomWorkoutControl_ instance = new CustomWorkoutControl_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CustomWorkoutControl build(Context context, AttributeSet attrs) {
        CustomWorkoutControl_ instance = new CustomWorkoutControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static notifier is swapped for this instance's own, so the registration lands on
        // onViewChangedNotifier_; the previous one is put back right after.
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
            inflate(getContext(), R.layout.custom_workout_control, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = hasViews.internalFindViewById(R.id.txtName);
        setView = hasViews.internalFindViewById(R.id.txtSet);
        View _view_startButton = hasViews.internalFindViewById(R.id.btnStart);
        View _view_moreButton = hasViews.internalFindViewById(R.id.btnMore);
        // A layout without a btnStart or btnMore simply gets no click handler for that button.
        if (_view_startButton!= null) {
            _view_startButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomWorkoutControl_.this.onStartClick();
                }

            });
        }
        if (_view_moreButton!= null) {
            _view_moreButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CustomWorkoutControl_.this.onMoreClick();
                }

            });
        }
    }

}
