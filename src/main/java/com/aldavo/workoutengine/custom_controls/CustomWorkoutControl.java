/*
 * Displays a CustomWorkout's name, and its set formatted by Converter, in the nameView and setView
 * children bound from the custom_workout_control layout.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldavo.workoutengine.model.CustomWorkout;
import com.aldavo.workoutengine.utils.Converter;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "custom_workout_control")
public class CustomWorkoutControl extends LinearLayout {
    @ViewById
    TextView nameView;
    @ViewById
    TextView setView;

    public CustomWorkoutControl(Context context) {
        super(context);
    }

    public CustomWorkoutControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call overwrites both texts. customWorkout must be non-null, because it is dereferenced
     * directly.
     */
    public void bind(CustomWorkout customWorkout){
        nameView.setText(customWorkout.getName());
        setView.setText(Converter.workoutSetToStringWithDashes(customWorkout.getSet()));
    }

    @Click(resName = "btnStart")
    void onStartClick(){

    }

    @Click(resName = "btnMore")
    void onMoreClick(){

    }
}
