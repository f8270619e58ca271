/*
 * Shows a settings row with a title and a switch, and reports the switch's on/off changes to a
 * StateChangedListener. The constructor reads the title from XML. After the subclass binds the
 * views, setupViews shows the title and routes checked-change events to notifyStateChanged, which
 * passes the new state to the stored listener.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.interfaces.StateChangedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_setting_switch_inverted_colors_tile")
public class InvertedColorSwitchTileControl extends LinearLayout {
    @ViewById
    TextView titleView;
    @ViewById
    SwitchCompat switchView;

    String title;

    /**
     * Holds one listener at a time. Every switch change, whether made by the user or by
     * setChecked, is sent to it.
     */
    StateChangedListener stateListener;

    public InvertedColorSwitchTileControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.InvertedColorSwitchTileControl,
                0, 0
        );
        try {
            title = a.getString(R.styleable.InvertedColorSwitchTileControl_title);
            a.getString(R.styleable.InvertedColorSwitchTileControl_subtitle);
        } finally {
            a.recycle();
        }
    }

    @AfterViews
    void setupViews() {
        titleView.setText(title);
        // The listener is attached only after binding, so switch changes before that point are not
        // reported.
        switchView.setOnCheckedChangeListener(this::notifyStateChanged);
    }

    public void setChecked(boolean check) {
        // Before binding, switchView is null and the call is silently dropped, so the requested
        // state is not kept for later. After binding, a value that differs from the current one
        // also reaches the listener.
        if (switchView != null)
            switchView.setChecked(check);
    }

    private void notifyStateChanged(CompoundButton compoundButton, boolean state) {
        stateListener.stateChanged(state);
    }

    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    public void setOnStateChangeListener(StateChangedListener listener) {
        stateListener = listener;
    }
}
