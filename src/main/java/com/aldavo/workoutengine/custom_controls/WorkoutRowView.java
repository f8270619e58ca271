/*
 * Shows one day of a workout plan. bind writes the day label with its sets, or TEST, picks the
 * spot image, toggles the connecting bars and the bottom margin, and then lets setBreakDays show
 * or hide the rest-day note.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.model.Workout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.row_view_workout)
public class WorkoutRowView extends LinearLayout {
    @ViewById
    TextView setLabel;
    @ViewById
    TextView breakDaysView;
    @ViewById
    View barTop;
    @ViewById
    View barBottom;
    @ViewById
    View marginBottom;
    @ViewById
    LinearLayout extraDayLayout;
    @ViewById
    AppCompatImageView spotImage;

    public WorkoutRowView(Context context) {
        super(context);
    }

    public WorkoutRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Workout workout, int dayNumber){
        // dayNumber is zero-based. For dayNumber 2 and sets 5, 8, 6 the label reads "Day 3:  5  8
        // 6  ", and the first day hides the top bar.
        String setText = "Day "+(dayNumber+1)+":  ";
        barTop.setVisibility(dayNumber == 0 ? GONE : VISIBLE);
        if(workout.isTest())
        {
            setLabel.setText("TEST");
            // A test row drops the bottom bar and shows the margin instead; the "Day" prefix built
            // above is not shown for it.
            barBottom.setVisibility(GONE);
            marginBottom.setVisibility(VISIBLE);
            spotImage.setImageResource(R.drawable.circle_spot_v3);
        } else {
            for (Integer set : workout.getSets()) {
                setText += set + "  ";
            }
            spotImage.setImageResource(R.drawable.circle_spot);
            barBottom.setVisibility(VISIBLE);
            marginBottom.setVisibility(GONE);
            setLabel.setText(setText);
        }
        setBreakDays(workout.getDayBreaksAfter());
    }

    /**
     * Zero hides the note, and any other value, negative included, is shown. "day" stays singular
     * only for 1, so 1 gives "1 day break" and 3 gives "3 days break".
     */
    public void setBreakDays(int days){
        if (days == 0)
            extraDayLayout.setVisibility(GONE);
        else
        {
            extraDayLayout.setVisibility(VISIBLE);
            String breakDaysText = String.format("%d day%s break",days,days==1 ? "" : "s");
            breakDaysView.setText(breakDaysText);
        }
    }
}
