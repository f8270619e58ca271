/*
 * Subclass that inflates the other-app layout into itself once, when onFinishInflate runs from
 * build or after XML inflation. It binds no views and registers no listener of its own, so firing
 * its notifier after inflation triggers nothing in this class.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OtherAppControl_
    extends OtherAppControl
    implements HasViews
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OtherAppControl_(Context context) {
        super(context);
        init_();
    }

    public OtherAppControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static OtherAppControl build(Context context) {
        OtherAppControl_ instance = new OtherAppControl_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OtherAppControl build(Context context, AttributeSet attrs) {
        OtherAppControl_ instance = new OtherAppControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Nothing is registered between the swap and the restore, so this instance's notifier is
        // left without listeners.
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
            // The flag set just above stops a second onFinishInflate call from adding the layout
            // again.
            inflate(getContext(), R.layout.control_other_app, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
