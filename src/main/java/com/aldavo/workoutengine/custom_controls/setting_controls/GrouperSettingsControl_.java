/*
 * Completes GrouperSettingsControl at run time. The constructor attaches this view to its own
 * view-change notifier. onFinishInflate inflates the header layout into the view, and
 * onViewChanged then finds the title view and calls bindTitle. build creates an instance from code
 * and makes the inflation call itself, because no layout inflater will call onFinishInflate for
 * it.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrouperSettingsControl_ extends GrouperSettingsControl
        implements HasViews, OnViewChangedListener {

    /**
     * Makes sure the layout is inflated and the views bound at most once for each instance, even
     * if onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public GrouperSettingsControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static GrouperSettingsControl build(Context context, AttributeSet attrs) {
        GrouperSettingsControl_ instance = new GrouperSettingsControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier current just long enough to register this view with it,
        // then restores the previous notifier so other views under construction are unaffected.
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
            // With this view as the root, the layout's children become direct children of this
            // LinearLayout, so internalFindViewById can find txtTitle.
            inflate(getContext(), R.layout.view_tile_grouper_settings, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The base onFinishInflate runs on every call, including repeated calls that skip
        // inflation.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleView must be set before bindTitle runs, otherwise setText would be called on a null
        // reference.
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        bindTitle();
    }
}
