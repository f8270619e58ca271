/*
 * Shows a settings section header whose text comes from XML. The constructor reads the title
 * attribute, and bindTitle puts it into the header's text view. The subclass
 * GrouperSettingsControl_ calls bindTitle once it has found that view.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_tile_grouper_settings")
public class GrouperSettingsControl extends LinearLayout {
    @ViewById
    TextView titleView;

    /**
     * Keeps the title from construction until the views exist. It is null when the attribute is
     * absent from the XML.
     */
    String title;

    public GrouperSettingsControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads only this control's own styleable attributes, with no default style attribute or
        // style resource.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.GrouperSettingsControl,
                0, 0
        );
        try {
            title = a.getString(R.styleable.GrouperSettingsControl_title);
        } finally {
            // The TypedArray is recycled in finally, so it is released even if reading the title
            // throws.
            a.recycle();
        }
    }

    @AfterViews
    void bindTitle() {
        titleView.setText(title);
    }
}
