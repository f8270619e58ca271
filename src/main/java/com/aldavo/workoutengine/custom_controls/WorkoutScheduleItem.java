/*
 * Fills one item of a workout schedule with the workout type's icon and name, the workout's text,
 * and a time. appConfig is supplied by AndroidAnnotations bean injection and must be set before
 * bind runs.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.utils.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_workout_schedule_item")
public class WorkoutScheduleItem extends LinearLayout {
    @Bean
    AppConfig appConfig;

    @ViewById
    TextView timeView;
    @ViewById
    AppCompatImageView iconImage;
    @ViewById
    TextView typeNameView;
    @ViewById
    TextView detailsView;

    public WorkoutScheduleItem(Context context) {
        super(context);
    }

    public WorkoutScheduleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Workout workout){
        iconImage.setImageResource(workout.getWorkoutType().getIconGpsId());
        typeNameView.setText(workout.getWorkoutType().getName());
        detailsView.setText(workout.getAsString());
        // The time shown is the current moment when bind runs, not a value taken from the workout.
        // It is formatted with the pattern appConfig supplies, using a new formatter on each call.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(appConfig.getFormatTime().getPattern());
        timeView.setText(simpleDateFormat.format(date));
    }
}
