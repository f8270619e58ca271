/*
 * Builds the other-apps tile, inflates control_tile_other_apps and binds its four icon views. Each
 * constructor registers this view on its own notifier. onFinishInflate inflates the layout once
 * and fires that notifier, which calls onViewChanged. That method looks up the four image views
 * and then runs setupAppIcons, so TileOtherApps.setWorkoutType is usable only after this chain has
 * run. Views made in code should come from build, which calls onFinishInflate itself, because the
 * framework only does so after XML inflation.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;


import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileOtherApps_ extends TileOtherApps
    implements HasViews, OnViewChangedListener  {

    /**
     * Set on the first onFinishInflate so the layout is not inflated twice, which would add a
     * second set of icon views.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileOtherApps_(Context context) {
        super(context);
        init_();
    }

    public TileOtherApps_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly; without it a view made with new would never bind its icons
     * or build appIconViews.
     */
    public static TileOtherApps build(Context context) {
        TileOtherApps_ instance = new TileOtherApps_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileOtherApps build(Context context, AttributeSet attrs) {
        TileOtherApps_ instance = new TileOtherApps_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier current so the registration lands on it, then restores
        // the earlier notifier so other views keep theirs.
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
        // Inflation must come before the notify, since onViewChanged looks up the icon views by id
        // among the newly added children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_other_apps, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Maps each field to its image view by id, so appIcon0 through appIcon3 follow the order
        // of imageIconApp0 through imageIconApp3.
        this.appIcon0 = hasViews.internalFindViewById(R.id.imageIconApp0);
        this.appIcon1 = hasViews.internalFindViewById(R.id.imageIconApp1);
        this.appIcon2 = hasViews.internalFindViewById(R.id.imageIconApp2);
        this.appIcon3 = hasViews.internalFindViewById(R.id.imageIconApp3);
        // Runs only after all four fields are assigned, so the list it builds holds the looked-up
        // views.
        setupAppIcons();
    }
}
