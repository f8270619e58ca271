/*
 * Builds the about tile and fills it from control_tile_about. Each constructor runs init_, which
 * registers this view as a listener on its own notifier. onFinishInflate then inflates the layout
 * into the view once and fires that notifier, which calls back onViewChanged. Views created in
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

public final class TileAbout_
    extends TileAbout
    implements HasViews, OnViewChangedListener  {

    /**
     * Set on the first onFinishInflate so any later call skips inflation and does not add a second
     * copy of the layout's children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TileAbout_(Context context) {
        super(context);
        init_();
    }

    public TileAbout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view made with new, rather than from XML, never gets
     * that callback from the framework.
     */
    public static TileAbout build(Context context) {
        TileAbout_ instance = new TileAbout_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TileAbout build(Context context, AttributeSet attrs) {
        TileAbout_ instance = new TileAbout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier the current one so the registration below lands on it,
        // then puts the previous one back so other views being set up keep their own.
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
        // The layout is added as children of this view, and only then is the notifier fired, so
        // lookups in onViewChanged can find the new children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.control_tile_about, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Reached through notifyViewChanged after inflation; it resolves the rootLayout child by
        // id through internalFindViewById.
        LinearLayout rootLayout = hasViews.internalFindViewById(R.id.rootLayout);
    }
}
