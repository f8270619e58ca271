/*
 * Completes InvertedColorSwitchTileControl at run time. The constructor registers this view with a
 * notifier owned by the instance. The first onFinishInflate inflates the row layout into the view
 * and fires that notifier. onViewChanged then looks up the title and switch views and calls
 * setupViews. build serves callers that create the row in code and need inflation and binding done
 * right away.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.aldavo.workoutengine.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InvertedColorSwitchTileControl_ extends InvertedColorSwitchTileControl
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call neither inflates a second copy of the
     * layout nor binds the views again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public InvertedColorSwitchTileControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static InvertedColorSwitchTileControl build(Context context, AttributeSet attrs) {
        InvertedColorSwitchTileControl_ instance = new InvertedColorSwitchTileControl_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier is swapped in temporarily so the static registration call targets this
        // instance, then the previous one is put back.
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
            // Attaches the inflated children directly to this LinearLayout, which is where
            // internalFindViewById searches.
            inflate(getContext(), R.layout.view_setting_switch_inverted_colors_tile, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = hasViews.internalFindViewById(R.id.txtTitle);
        // Binds the switch with id switchCompat. setChecked stays a no-op until this assignment
        // has run.
        switchView = hasViews.internalFindViewById(R.id.switchCompat);
        // setupViews runs only after both views are assigned, because it dereferences each of
        // them.
        setupViews();
    }
}
