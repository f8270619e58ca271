/*
 * Shows one day's workouts from the DailySchedule passed in the "dailySchedule" intent extra,
 * along with that day's month name, day and year in separate text views. Up to five workouts are
 * bound to fixed item views and the unused items are hidden. An empty schedule shows the empty
 * layout instead of the scroll view. The navigation callbacks required by
 * CalendarNavigatorListener have empty bodies.
 */
package com.aldavo.workoutengine.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.custom_controls.WorkoutScheduleItem;
import com.aldavo.workoutengine.interfaces.CalendarNavigatorListener;
import com.aldavo.workoutengine.model.DailySchedule;
import com.aldavo.workoutengine.model.Workout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@Deprecated
@EActivity(R.layout.activity_daily_schedule)
public class DailyScheduleActivity extends AppCompatActivity implements CalendarNavigatorListener {

    /**
     * Filled from the "dailySchedule" extra. initialize reads it without a null check, so the
     * extra must be supplied.
     */
    @Extra("dailySchedule")
    DailySchedule schedule;
    @ViewById
    TextView monthNameView;
    @ViewById
    TextView dayView;
    @ViewById
    TextView yearView;
    @ViewById
    LinearLayout emptyLayout;
    @ViewById
    ScrollView scrollView;
    @ViewById
    WorkoutScheduleItem workoutItem1;
    @ViewById
    WorkoutScheduleItem workoutItem2;
    @ViewById
    WorkoutScheduleItem workoutItem3;
    @ViewById
    WorkoutScheduleItem workoutItem4;
    @ViewById
    WorkoutScheduleItem workoutItem5;
    List<WorkoutScheduleItem> scheduleItems;

    @AfterViews
    void initialize(){
        getSupportActionBar().hide();
        // The order here fixes which slot shows which workout. A sixth or later workout has no
        // slot and is not shown.
        scheduleItems = Arrays.asList(
                workoutItem1,
                workoutItem2,
                workoutItem3,
                workoutItem4,
                workoutItem5
        );

        // The date text below is set whether or not the schedule is empty.
        if(schedule.getItems().size() == 0){
            scrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            List<Workout> workouts = schedule.getItems();
            // Binds by index. With three workouts, items 1 to 3 are shown and bound, and items 4
            // and 5 are hidden.
            for(int i=0;i<scheduleItems.size();i++){
                WorkoutScheduleItem scheduleItem = scheduleItems.get(i);
                if(workouts.size() > i){
                    scheduleItem.setVisibility(View.VISIBLE);
                    scheduleItem.bind(workouts.get(i));
                } else {
                    scheduleItem.setVisibility(View.GONE);
                }
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(schedule.getDate());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Uses the long English month name in upper case, whatever the device locale.
        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH).toUpperCase();

        monthNameView.setText(monthName);
        dayView.setText(String.valueOf(day));
        yearView.setText(String.valueOf(year));
    }

    @Override
    public void next() {

    }

    @Override
    public void previous() {

    }
}
