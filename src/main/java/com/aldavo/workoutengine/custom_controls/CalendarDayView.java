/*
 * One calendar day cell that shows the day number and up to four workout icons. It colors the cell
 * by whether the day falls in the current month or is today, and opens the daily schedule screen
 * on click. The workouts are a random set taken once from DemoDayWorkoutSet in initViews, after
 * the subclass has looked up the views. bind(Date) then stores the date, styles the cell and
 * icons, and writes the day number. onClick passes the same workouts and date on.
 */
package com.aldavo.workoutengine.custom_controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.activities.DailyScheduleActivity_;
import com.aldavo.workoutengine.model.DailySchedule;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.utils.DemoDayWorkoutSet;
import com.aldavo.workoutengine.utils.MetricConverter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_calendar_day")
public class CalendarDayView extends LinearLayout implements View.OnClickListener {

    @ViewById
    LinearLayout rootLayout;

    @ViewById
    TextView dayOfMonthView;

    @ViewById
    AppCompatImageView iconWorkout0;

    @ViewById
    AppCompatImageView iconWorkout1;

    @ViewById
    AppCompatImageView iconWorkout2;

    @ViewById
    AppCompatImageView iconWorkout3;

    /**
     * Fixed order of the four icon slots; slot i shows workouts.get(i).
     */
    List<AppCompatImageView> iconViews;

    List<Workout> workouts;

    /**
     * Last date passed to bind(Date). It is null until the first call and is sent with the
     * schedule on click.
     */
    Date date;

    @Bean
    MetricConverter metricConverter;

    @Bean
    DemoDayWorkoutSet demoWorkoutSet;

    public CalendarDayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ResourceType")
    private void fillRandomIcons(List<Workout> workouts, boolean currentMonth, boolean today) {
        for (int i = 0; i < iconViews.size(); i++) {
            if (i < workouts.size()) {
                Workout workout = workouts.get(i);
                AppCompatImageView imageView = iconViews.get(i);
                imageView.setImageResource(workout.getWorkoutType().getIconGpsId());

                int color = ContextCompat.getColor(getContext(), R.color.white);
                if (!currentMonth) {
                    color = ContextCompat.getColor(getContext(), R.color.half_white);
                }
                if (today) {
                    color = ContextCompat.getColor(getContext(), R.color.colorPrimaryDark);
                }

                // SRC_IN keeps the icon's shape and replaces its pixels with the tint color.
                imageView.setColorFilter( color, PorterDuff.Mode.SRC_IN);

            }
            else {
                AppCompatImageView imageView = iconViews.get(i);
                imageView.setVisibility(INVISIBLE);
            }
        }
    }

    @AfterViews
    void initViews() {
        iconViews = Arrays.asList(iconWorkout0, iconWorkout1, iconWorkout2, iconWorkout3);
        workouts = demoWorkoutSet.getRandomItems();

        rootLayout.setOnClickListener(this);

    }

    public void bind(int dayOfMonth) {
        dayOfMonthView.setText(String.valueOf(dayOfMonth));
    }

    public void bind(Date date) {
        this.date = date;
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // rootLayout's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable background = (GradientDrawable)rootLayout.getBackground();

        // Current month is judged against the device's current date, by comparing both year and
        // month.
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            background.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            background.setStroke(metricConverter.dpToPx(1),
                    ContextCompat.getColor(getContext(), R.color.white));

            fillRandomIcons(workouts, true, false);

            dayOfMonthView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        } else {
            background.setColor(ContextCompat.getColor(getContext(), R.color.quarter_white));
            background.setStroke(metricConverter.dpToPx(1),
                    ContextCompat.getColor(getContext(), R.color.white));

            fillRandomIcons(workouts, false, false);

            dayOfMonthView.setTextColor(ContextCompat.getColor(getContext(), R.color.half_white));
        }

        // The today check runs after the month styling and overwrites it with a white fill, a 2 dp
        // stroke, and primary-dark icons and text. Day-of-year alone would match the same date a
        // year apart, so the year is compared too.
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            background.setColor(ContextCompat.getColor(getContext(), R.color.white));
            background.setStroke(metricConverter.dpToPx(2),
                    ContextCompat.getColor(getContext(), R.color.white));

            fillRandomIcons(workouts, true, true);
            dayOfMonthView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        }
        bind(dayOfMonth);
    }

    @Override
    public void onClick(View v) {
        DailySchedule schedule = new DailySchedule();
        schedule.setItems(workouts);
        schedule.setDate(date);
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a view context that is not an Activity.
        DailyScheduleActivity_.intent(getContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).dailySchedule(schedule).start();

    }
}
