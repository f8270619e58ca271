/*
 * A row that shows a Workout's text with dashes, its repetitions chart and the text of the level
 * it belongs to, with the icon hidden.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.Workout;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "row_view_free_hand_workout")
public class FreeHandWorkoutRowView extends LinearLayout
{

    @ViewById
    AppCompatImageView imgIcon;

    @ViewById
    TextView txtWorkout;

    @ViewById
    RepetitionsBarChart repetitionsChart;

    @ViewById
    TextView txtLevel;

    @Bean
    LevelsCollection levelsCollection;


    public FreeHandWorkoutRowView(Context context) {
        super(context);
    }

    public FreeHandWorkoutRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Workout workout){
        // INVISIBLE rather than GONE, so the icon still takes its space and the row's layout does
        // not shift.
        imgIcon.setVisibility(View.INVISIBLE);
        txtWorkout.setText(workout.getAsStringWithDashes());
        repetitionsChart.setWorkout(workout);

        // The level comes from levelsCollection, which must be injected before bind; its toString
        // is the text shown.
        Level level = levelsCollection.findWorkoutLevel(workout);
        txtLevel.setText(level.toString());
    }
}
