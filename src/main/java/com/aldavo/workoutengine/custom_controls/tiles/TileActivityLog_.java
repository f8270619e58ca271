/*
 * Builds the activity log tile and inflates control_tile_activity_log into it. Construction swaps
 * this instance's notifier in and straight back out without registering a listener. As a result,
 * the notifyViewChanged call in onFinishInflate has no callback of this class to run. Views made
 * in code should come from build, which invokes onFinishInflate because the framework only does so
 * for XML inflation.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileActivityLog_ extends TileActivityLog
    implements HasViews  {

    /**
     * Guards onFinishInflate so the layout's children are added only once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileActivityLog_(Context context) {
        super(context);
        init_();
    }

    public TileActivityLog_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate directly since an instance created with new gets no inflation callback
     * from the framework.
     */
    public static TileActivityLog build(Context context) {
        TileActivityLog_ instance = new TileActivityLog_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileActivityLog build(Context context, AttributeSet attrs) {
        TileActivityLog_ instance = new TileActivityLog_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Sets this instance's notifier as current and then restores the previous one, leaving the
        // global notifier as it was before construction.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Inflation attaches the layout's children to this view before the notifier fires, so any
        // listener sees them.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_activity_log, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
