/*
 * Shows a settings row with an icon, a title and a switch, and forwards switch changes to a
 * StateChangedListener. The constructor reads the title and icon from XML, using workout_icon when
 * no icon is given. After the subclass binds the views, setupViews shows the title and icon and
 * sends every checked change through notifyStateChanged to the stored listener.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.interfaces.StateChangedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_setting_switch_tile")
public class SwitchTileControl extends LinearLayout {
    @ViewById
    TextView titleView;
    @ViewById
    SwitchCompat switchView;
    @ViewById
    AppCompatImageView iconView;

    String title;

    /**
     * Defaults to R.drawable.workout_icon when the icon attribute is absent.
     */
    int iconResId;

    /**
     * Only one listener is kept, and each switch change, from the user or from setChecked, is
     * passed to it.
     */
    StateChangedListener stateListener;

    public SwitchTileControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SwitchTileControl,
                0, 0
        );
        try {
            title = a.getString(R.styleable.SwitchTileControl_title);
            iconResId = a.getResourceId(R.styleable.SwitchTileControl_icon, R.drawable.workout_icon);
        } finally {
            a.recycle();
        }
    }

    @AfterViews
    void setupViews() {
        titleView.setText(title);
        iconView.setImageResource(iconResId);
        // Changes are routed only after binding, so nothing is reported before the views exist.
        switchView.setOnCheckedChangeListener(this::notifyStateChanged);
    }

    public void setChecked(boolean check){
        // Before binding, the call is ignored and the state is not remembered. Afterwards, a value
        // that differs from the current one is also sent to the listener.
        if (switchView != null)
            switchView.setChecked(check);
    }

    private void notifyStateChanged(CompoundButton compoundButton, boolean state){
        stateListener.stateChanged(state);
    }

    public void setOnStateChangeListener(StateChangedListener listener){
        // Replaces any previously set listener.
        stateListener = listener;
    }
}
