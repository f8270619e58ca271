/*
 * Builds the start-training tile and inflates control_tile_start_training into it. init_ swaps
 * this instance's notifier in and back out without registering a listener. As a result, the notify
 * step in onFinishInflate has no callback of this class to call. Views created in code should come
 * from build, which invokes onFinishInflate because the framework only does so after XML
 * inflation.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileStartTraining_ extends TileStartTraining
    implements HasViews {

    /**
     * Set on the first onFinishInflate so later calls skip inflation and do not duplicate the
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileStartTraining_(Context context) {
        super(context);
        init_();
    }

    public TileStartTraining_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate directly because an instance created with new gets no inflation
     * callback.
     */
    public static TileStartTraining build(Context context) {
        TileStartTraining_ instance = new TileStartTraining_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileStartTraining build(Context context, AttributeSet attrs) {
        TileStartTraining_ instance = new TileStartTraining_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier current only briefly, then restores the previous one,
        // leaving the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // Children are attached to this view before the notifier is told the views changed.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_start_training, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
