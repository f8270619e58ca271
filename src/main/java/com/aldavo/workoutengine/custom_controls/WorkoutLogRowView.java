/*
 * Renders one row of a workout log. bind fills a test-or-set label, the repetitions text, a spot
 * image and the total, and shows the day number and name only on the first entry of a day. The
 * @ViewById fields are never assigned in this class; WorkoutLogRowView_ inflates the layout and
 * sets them, so bind works only on rows built through that subclass.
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
import com.aldavo.workoutengine.model.WorkoutDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.row_view_workout_log)
public class WorkoutLogRowView extends LinearLayout {
    @ViewById
    TextView typeLabel;
    @ViewById
    TextView totalView;
    @ViewById
    TextView dayNumberView;
    @ViewById
    TextView dayNameView;
    @ViewById
    AppCompatImageView spotImage;
    @ViewById
    TextView repetitionsView;

    /**
     * Both formatters are shared by every row. Locale.ENGLISH fixes the digits and day names
     * whatever the device locale, and bind upper-cases the name, so a Monday shows as MON.
     */
    static SimpleDateFormat dayNumberFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
    static SimpleDateFormat dayNameFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);

    public WorkoutLogRowView(Context context) {
        super(context);
    }

    public WorkoutLogRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * previousWorkoutDate is the entry shown just before this one. It is null for the first row,
     * which therefore always shows its date.
     */
    public void bind(WorkoutDate workoutDate, WorkoutDate previousWorkoutDate) {
        if(workoutDate.isTest())
        {
            typeLabel.setText("TEST:   ");
            // A test entry appends "reps" straight after getAsString, with no space, and uses the
            // v3 spot drawable.
            repetitionsView.setText(workoutDate.getAsString()+"reps");
            spotImage.setImageResource(R.drawable.circle_spot_v3);
        } else {
            typeLabel.setText("SET:   ");
            repetitionsView.setText(workoutDate.getAsString());
            spotImage.setImageResource(R.drawable.circle_spot);
        }
        totalView.setText(String.valueOf(workoutDate.getTotalRepetitions()));
        // the date is shown only when the day differs from the previous entry
        boolean showDate = true;
        if(previousWorkoutDate!=null) {
            // Only DAY_OF_MONTH is compared, both read through one Calendar in the default time
            // zone. Two entries on the 5th hide the date on the second row; entries on the 5th and
            // the 6th show it.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(workoutDate.getDate());
            int repDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(previousWorkoutDate.getDate());
            int prevDay = calendar.get(Calendar.DAY_OF_MONTH);
            showDate  = repDay != prevDay;
        }
        // Visibility is set in both cases, so a row bound again does not keep a date left over
        // from its earlier binding.
        dayNameView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        dayNumberView.setVisibility(showDate ? View.VISIBLE : View.GONE);
        if(showDate) {
            dayNumberView.setText(dayNumberFormat.format(workoutDate.getDate()));
            dayNameView.setText(dayNameFormat.format(workoutDate.getDate()).toUpperCase());
        }
    }
}
