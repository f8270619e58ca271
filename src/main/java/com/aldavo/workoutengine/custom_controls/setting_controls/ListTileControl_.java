/*
 * Completes ListTileControl at run time. Construction registers this view with its private
 * notifier. The first onFinishInflate inflates the list-tile layout into the view and fires that
 * notifier. onViewChanged then binds the title, subtitle and icon views and calls setupViews. The
 * static build method creates an instance from code and performs that inflation at once.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListTileControl_ extends ListTileControl
        implements HasViews, OnViewChangedListener {

    /**
     * Flips to true on the first onFinishInflate, so a second call skips inflation and binding.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ListTileControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ListTileControl build(Context context, AttributeSet attrs) {
        ListTileControl_ instance = new ListTileControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The static notifier slot points at this instance's notifier only while registering, and
        // the prior value is restored straight after.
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
            // Inflating into this view places txtTitle, txtSubtitle and imageIcon directly under
            // the row, where findViewById looks.
            inflate(getContext(), R.layout.view_settings_list_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        // Once subtitleView is assigned, setSubtitle starts updating the visible text as well as
        // storing it.
        subtitleView = hasViews.internalFindViewById(R.id.txtSubtitle);
        iconView = hasViews.internalFindViewById(R.id.imageIcon);
        // All three views are assigned first because setupViews dereferences each of them.
        setupViews();
    }
}
