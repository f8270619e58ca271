/*
 * Completes SwitchTileControl at run time. Construction registers this view with its own notifier.
 * The first onFinishInflate inflates the switch-tile layout into the view and fires that notifier.
 * onViewChanged then looks up the title, switch and icon views and calls setupViews. build creates
 * the row from code and forces the same inflation and binding immediately.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SwitchTileControl_ extends SwitchTileControl
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the one-time inflation, so a second onFinishInflate call neither adds the layout
     * again nor rebinds the views.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SwitchTileControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static SwitchTileControl build(Context context, AttributeSet attrs) {
        SwitchTileControl_ instance = new SwitchTileControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier only for the static registration call, then restores
        // the earlier one so nothing else is affected.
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
            // The layout's children are attached under this LinearLayout, which lets
            // internalFindViewById find txtTitle, switchCompat and imageIcon.
            inflate(getContext(), R.layout.view_setting_switch_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        // setChecked does nothing until switchView is assigned here.
        switchView = hasViews.internalFindViewById(R.id.switchCompat);
        iconView = hasViews.internalFindViewById(R.id.imageIcon);
        // Called only after all three views are assigned, since setupViews uses each of them.
        setupViews();
    }
}
