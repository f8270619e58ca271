/*
 * Popup marker for an MPAndroidChart chart that shows details of the highlighted entry.
 * refreshContent reads the entry's attached data, which is either a DayGrouper or a WorkoutDate,
 * and from it sets the icon, the total repetitions and a workout label. getOffset then places the
 * marker so it is centred above the point.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.DayGrouper;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;

public class LineChartMarkerView extends MarkerView {

    /**
     * Field initialisers run after the MarkerView constructor has inflated layoutResource, so
     * these lookups find the views as long as that layout contains these ids.
     */
    private AppCompatImageView icon = findViewById(R.id.icon);
    private TextView txtTotalRepetitions = findViewById(R.id.txtTotalRepetitions);
    private TextView txtWorkoutSet = findViewById(R.id.txtWorkoutSet);

    public LineChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Log.d(LineChartMarkerView.class.toString(),"x = " + e.getX() + ", y = " + e.getY());
        Log.d(LineChartMarkerView.class.toString(),"highlight x = " + highlight.getXPx() + ", y = " +  highlight.getYPx());
        // When the entry holds a day's group of workouts, the first workout's type picks the icon,
        // and the application_id resource takes over if that type is null. An empty workout list
        // would throw.
        if (e.getData() instanceof DayGrouper) {
            DayGrouper dayGrouper = (DayGrouper)e.getData();
            Workout workout = dayGrouper.getWorkouts().get(0);
            WorkoutType workoutType = workout.getWorkoutType();
            if(workoutType == null) {
            	workoutType = WorkoutType.getById(getContext().getResources().getInteger(R.integer.application_id));
            }
            icon.setImageResource(workoutType.getIconGpsId());
            
            txtTotalRepetitions.setText(String.valueOf(dayGrouper.getWorkoutRepetitionsNumber()));
            int workoutsNumber = dayGrouper.getWorkouts().size();
            // For example, three workouts show "3 workouts", while a single workout shows its own
            // text in parentheses.
            if(workoutsNumber>1) {
                txtWorkoutSet.setText(workoutsNumber + " workouts");
            } else {
                txtWorkoutSet.setText("(" + workout.getAsString() + ")");
            }
        } 
          
        // This check does not depend on the one above. If the data matches neither type, the views
        // keep whatever they showed before.
        if (e.getData() instanceof WorkoutDate) {
            Workout workout = (WorkoutDate)e.getData();
            icon.setImageResource(R.drawable.workout_icon);
            
            txtTotalRepetitions.setText(String.valueOf(workout.getTotalRepetitions()));
            txtWorkoutSet.setText("TEST");
        } 

        // Called after the views are filled, so the base class works with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For a 200 by 80 pixel marker the offset is (-100, -80): it is centred horizontally and
        // its bottom edge sits on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
