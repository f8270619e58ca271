/*
 * Builds the statistics tile and fills it from control_tile_statistics. Each constructor runs
 * init_, registering this view as a listener on its own notifier. onFinishInflate inflates the
 * layout into the view once and then fires the notifier, which calls onViewChanged. Views made in
 * code should come from build, which calls onFinishInflate itself; views inflated from XML get
 * that call from the framework.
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

public final class TileStatistics_ extends TileStatistics
    implements HasViews, OnViewChangedListener  {

    /**
     * Set on the first onFinishInflate so a repeated call does not inflate the layout a second
     * time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileStatistics_(Context context) {
        super(context);
        init_();
    }

    public TileStatistics_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Invokes onFinishInflate by hand because a view made with new never gets that callback from
     * the framework.
     */
    public static TileStatistics build(Context context) {
        TileStatistics_ instance = new TileStatistics_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileStatistics build(Context context, AttributeSet attrs) {
        TileStatistics_ instance = new TileStatistics_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous notifier so views set up elsewhere keep theirs.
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
        // Inflation comes first so the children exist when onViewChanged looks them up by id.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_statistics, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called through notifyViewChanged after inflation; it resolves the rootLayout child by id
        // via internalFindViewById.
        LinearLayout rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
    }
}
