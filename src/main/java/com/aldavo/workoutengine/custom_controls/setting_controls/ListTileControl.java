/*
 * Shows a settings list row with a title, an optional subtitle and an icon. The constructor reads
 * all four settings from XML, falling back to workout_icon and to tinting on. After the subclass
 * binds the views, setupViews applies them. setSubtitle can be called at any time: it always
 * stores the text but updates the view only once the view exists.
 */
package com.aldavo.workoutengine.custom_controls.setting_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_settings_list_tile")
public class ListTileControl extends LinearLayout {
    @ViewById
    TextView titleView;
    @ViewById
    TextView subtitleView;
    @ViewById
    AppCompatImageView iconView;

    String title;
    String subtitle;
    /**
     * Defaults to R.drawable.workout_icon when the icon attribute is absent.
     */
    int iconResId;
    /**
     * Defaults to true, so icons are tinted unless the XML sets the attribute to false.
     */
    boolean uniteColor;

    public ListTileControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ListTileControl,
                0, 0
        );
        try {
            title = a.getString(R.styleable.ListTileControl_title);
            subtitle = a.getString(R.styleable.ListTileControl_subtitle);
            iconResId = a.getResourceId(R.styleable.ListTileControl_icon, R.drawable.workout_icon);
            uniteColor = a.getBoolean(R.styleable.ListTileControl_uniteColor, true);
        } finally {
            a.recycle();
        }
    }

    @AfterViews
    void setupViews(){
        titleView.setText(title);
        iconView.setImageResource(iconResId);
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with white. When
        // uniteColor is false, the icon keeps its own colours.
        if (uniteColor)
            iconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
        // Reuses setSubtitle's visibility rule for the text captured in the constructor or passed
        // in before binding.
        setSubtitle(subtitle);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            // Null or empty text hides the subtitle with GONE so it takes no space. For example,
            // "" leaves only the title, while "On" shows the subtitle line.
            subtitleView.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
