/*
 * Builds the how-to-train tile and inflates control_tile_how_to_train into it. init_ swaps this
 * instance's notifier in and back out without registering a listener, so the notify in
 * onFinishInflate has no callback of this class to run. Code-created views should come from build,
 * which triggers onFinishInflate because the framework only does so for views inflated from XML.
 */
package com.aldavo.workoutengine.custom_controls.tiles;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileHowToTrain_ extends TileHowToTrain
    implements HasViews  {

    /**
     * Set on the first onFinishInflate so later calls do not add the layout's children twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileHowToTrain_(Context context) {
        super(context);
        init_();
    }

    public TileHowToTrain_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate directly, since a view created with new receives no such callback.
     */
    public static TileHowToTrain build(Context context) {
        TileHowToTrain_ instance = new TileHowToTrain_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileHowToTrain build(Context context, AttributeSet attrs) {
        TileHowToTrain_ instance = new TileHowToTrain_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier current only for the moment, then restores the previous
        // one so the global notifier is unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The layout's children are attached before the notifier fires.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_how_to_train, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
