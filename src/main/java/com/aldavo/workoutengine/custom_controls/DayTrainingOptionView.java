/*
 * One settings row per weekday. A check box turns that day's schedule on or off in AppConfig and
 * shows or hides a time row. Tapping the time opens a 24-hour TimePickerDialog, and its result is
 * shown and saved as the day's time. bind loads a day's stored flag and time into the row, and the
 * check listener and onTimeSet then write changes back under the dayOfWeek last bound.
 */
package com.aldavo.workoutengine.custom_controls;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.enums.DayOfWeek;
import com.aldavo.workoutengine.utils.AppConfig;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_day_training_option")
public class DayTrainingOptionView extends LinearLayout implements TimePickerDialog.OnTimeSetListener
{
    /**
     * Set by bind and read by the check listener and onTimeSet, so both write to the day bound
     * most recently.
     */
    DayOfWeek dayOfWeek;

    @Bean
    AppConfig appConfig;

    @ViewById
    CheckBox chkDay;

    @ViewById
    LinearLayout layoutTime;

    @ViewById
    TextView txtTime;

    public DayTrainingOptionView(Context context) {
        super(context);
    }

    public DayTrainingOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens the dialog preset to the calendar's hour and minute in 24-hour mode; the chosen time
     * comes back through onTimeSet on this view.
     */
    private void showTimePicker(Calendar calendar, View timeView) {
        new TimePickerDialog(getContext(), this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true).show();
    }

    /**
     * Every change of the box, whether by the user or by bind, is written straight to AppConfig.
     */
    private void onDayCheckChanged(CompoundButton buttonView, boolean isChecked) {
        layoutTime.setVisibility(isChecked ? VISIBLE : GONE);
        appConfig.setDayScheduleEnabled(dayOfWeek, isChecked);
    }

    @AfterViews
    void setupCheckListener(){
        chkDay.setOnCheckedChangeListener((buttonView, isChecked) -> onDayCheckChanged(buttonView, isChecked) );
    }

    /**
     * Unchecks first so a recycled row does not keep the previous day's state; the stored flag is
     * read before that, because the check listener would write false to AppConfig.
     */
    public void bind(DayOfWeek dayOfWeek){
        // Must come before any setChecked below, because the check listener saves under this
        // field.
        this.dayOfWeek = dayOfWeek;
        boolean enabled = appConfig.isDayScheduleEnabled(dayOfWeek);
        chkDay.setText(dayOfWeek.getName());
        chkDay.setChecked(false);

        long timeForDayOfWeek = appConfig.getDayScheduleTime(dayOfWeek);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeForDayOfWeek));


        // The picker starts at the time stored when it is opened, so a time just set is used.
        layoutTime.setOnClickListener(v -> {
            calendar.setTime(new Date(appConfig.getDayScheduleTime(dayOfWeek)));
            showTimePicker(calendar, v);
        });

        // Filled for a disabled day too, so checking it later shows its stored time.
        txtTime.setText(appConfig.getFormatTime().format(calendar.getTime()));
        if (enabled){
            layoutTime.setVisibility(VISIBLE);
            // Setting it true fires the listener, which also writes true back to AppConfig for
            // this day.
            chkDay.setChecked(true);
        }
        else{
            layoutTime.setVisibility(GONE);
        }
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Only hour and minute come from the picker; date and seconds are those of the moment it
        // was set, so picking 07:30 stores today at 07:30 with the current seconds.
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        txtTime.setText(appConfig.getFormatTime().format(calendar.getTime()));
        appConfig.setDayScheduleTime(dayOfWeek, calendar.getTime());
    }
}
