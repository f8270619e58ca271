/*
 * Subclass of RepetitionController that inflates control_repetitions_controller into itself the
 * first time onFinishInflate runs. Its build factories construct an instance and call
 * onFinishInflate at once, giving code-created instances the same children as XML-inflated ones.
 * It keeps a private notifier like its sibling controls, but the base class binds no views, so
 * nothing is registered on it.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepetitionController_
        extends RepetitionController
        implements HasViews
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RepetitionController_(Context context) {
        super(context);
        init_();
    }

    public RepetitionController_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static RepetitionController build(Context context) {
        RepetitionController_ instance = new RepetitionController_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RepetitionController build(Context context, AttributeSet attrs) {
        RepetitionController_ instance = new RepetitionController_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // No listener is registered between the swap and the restore, so the notify call in
        // onFinishInflate reaches no one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
            LinearLayout.inflate(getContext(), R.layout.control_repetitions_controller, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, not just the first, so the LinearLayout finish step is never
        // skipped.
        super.onFinishInflate();
    }

}
