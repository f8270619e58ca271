/*
 * Deprecated subclass of LogItemView that inflates log_item_view into itself. The build methods
 * create the view and call onFinishInflate at once. No view fields are bound and no listener is
 * registered, so the notification after inflation reaches no callback in this class.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class LogItemView_
    extends LogItemView
    implements HasViews
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LogItemView_(Context context) {
        super(context);
        init_();
    }

    public LogItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LogItemView build(Context context) {
        LogItemView_ instance = new LogItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LogItemView build(Context context, AttributeSet attrs) {
        LogItemView_ instance = new LogItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier is made current and then restored at once, with nothing registered in
        // between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout is inflated into this view once, even if onFinishInflate
        // runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.log_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
