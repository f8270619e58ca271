/*
 * Shows a styled title with a sound toggle. The constructor reads the title attribute, and once
 * the child views are bound setUpViews shows it in upper case, wires the button and draws the
 * icon. Each tap flips the sound flag in AppConfig and redraws the icon from the new value.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.utils.AppConfig;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_workout_state_title")
public class WorkoutStateTitle extends LinearLayout {

    @ViewById
    AppCompatImageView soundButton;

    @ViewById
    TextView titleText;

    @Bean
    AppConfig config;

    String title;

    public WorkoutStateTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Reads the title from the view's XML attributes; recycling in finally returns the
        // TypedArray even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.WorkoutStateTitle,
                0, 0
        );
        try {
            title = a.getString(R.styleable.WorkoutStateTitle_title);
        } finally {
            a.recycle();
        }
    }

    private void toggleSound(View v) {
        config.setSoundEnabled(!config.isSoundEnabled());
        updateBtnSound();
    }

    /**
     * Picks volume when sound is on and volume_off when it is off, so the icon matches the flag
     * just read.
     */
    private void updateBtnSound() {
        if (config.isSoundEnabled()) {
            soundButton.setImageResource(R.drawable.volume);
        } else {
            soundButton.setImageResource(R.drawable.volume_off);
        }
    }

    @AfterViews
    void setUpViews() {
        this.titleText.setText(title.toUpperCase());
        this.soundButton.setOnClickListener(v -> toggleSound(v));
        updateBtnSound();
    }
}
