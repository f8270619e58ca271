/*
 * Shows one workout as a small tooltip row: the icon, the total repetitions and the workout's text
 * form, all filled by populate from the workout field.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.model.Workout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "tooltip_workout")
public class WorkoutToolTip extends LinearLayout {

    @ViewById
    AppCompatImageView iconImage;

    @ViewById
    TextView repetitionsText;

    @ViewById
    TextView workoutSetText;

    /**
     * Stays null until a caller in this package sets it; populate has to run again afterwards for
     * the views to show it.
     */
    Workout workout;

    public WorkoutToolTip(Context context) {
        super(context);
    }

    public WorkoutToolTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views are bound inside build(), before a workout can be set, so nothing is filled while the
     * workout is null.
     */
    @AfterViews
    void populate() {
        if (workout == null) return;
        iconImage.setImageResource(workout.getWorkoutType().getIconGpsId());
        // Repetitions are shown as a plain decimal string, so 12 becomes "12".
        repetitionsText.setText(String.valueOf(workout.getTotalRepetitions()));
        workoutSetText.setText(workout.getAsString());
    }
}
