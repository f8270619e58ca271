/*
 * A control that shows and edits one date-time and can schedule an exact alarm for it. The caller
 * supplies the value through setDateTime. Tapping the date or time label opens a picker, and its
 * callback rewrites only its own part of dateTime, then refreshes both labels with the appConfig
 * formatters. setupReminder sends a broadcast to AlertReceiver at the stored moment. dateTime must
 * be set before a picker opens or a reminder is set, because each of these starts by loading it
 * into a Calendar.
 */
package com.aldavo.workoutengine.custom_controls;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.R;
import com.aldavo.workoutengine.notification_manager.AlertReceiver;
import com.aldavo.workoutengine.utils.AppConfig;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_next_workout_setup")
public class NextWorkoutSetupControl extends LinearLayout implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    @ViewById       TextView dateText;
    @ViewById       TextView timeText;

    /**
     * Supplies the date and time formatters for both labels.
     */
    @Bean
    AppConfig appConfig;


    /**
     * Colour resource id read in the constructor, white by default, applied to both labels after
     * binding.
     */
    int textColorResId;

    /**
     * Each picker callback replaces this with a new Date rather than changing it in place.
     */
    Date dateTime;

    public NextWorkoutSetupControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NextWorkoutSetupControl, 0, 0);
        try {
            textColorResId = a.getResourceId(R.styleable.NextWorkoutSetupControl_textColor, R.color.white);
        }
        finally {
            a.recycle();
        }
    }


    private void updateDateAndTimeTxt(){
        // Both labels are built from the same dateTime, so changing either part refreshes both.
        dateText.setText(appConfig.getFormatDate().format(dateTime));
        timeText.setText(appConfig.getFormatTime().format(dateTime));
    }

    @AfterViews
    void applyTextColor() {
        dateText.setTextColor(ContextCompat.getColor(getContext(),textColorResId));
        timeText.setTextColor(ContextCompat.getColor(getContext(),textColorResId));
    }

    @Click(resName ={"txtDateSchedule"})
    void showDatePicker(){

        // Calendar months are zero-based, as the dialog expects, so 5 March goes in as month 2
        // with no conversion.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);

        int year = cal.get(Calendar.YEAR);//Year
        int month = cal.get(Calendar.MONTH);//Month
        int day = cal.get(Calendar.DAY_OF_MONTH);//Day of the month

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), NextWorkoutSetupControl.this, year, month, day);
        datePickerDialog.show();
    }

    @Click(resName ={"txtTimeSchedule"})
    void showTimePicker(){

        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);
        int rHour = cal.get(Calendar.HOUR_OF_DAY);
        int rMinute = cal.get(Calendar.MINUTE);


        // The clock style follows the device's 24-hour setting; the hour is always passed in 0-23
        // form.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), NextWorkoutSetupControl.this, rHour, rMinute,
                android.text.format.DateFormat.is24HourFormat(getContext()));
        timePickerDialog.show();
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Starting from the stored value keeps its hour, minute and seconds; only year, month and
        // day are overwritten.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        dateTime = cal.getTime();
        updateDateAndTimeTxt();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute change, so a stored 07:15 with 18:40 picked becomes 18:40 on the
        // same day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateTime);

        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);

        dateTime = cal.getTime();
        updateDateAndTimeTxt();
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
        updateDateAndTimeTxt();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setupReminder(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);

        AlarmManager alarmManager = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(getContext(), AlertReceiver.class);
        // Request code 1 and the same intent give the same PendingIntent on every call, so a new
        // alarm replaces the earlier one rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 1, alarmIntent, 0);

        Calendar currentComputedTime = Calendar.getInstance();
        // A past moment is pushed one day ahead: 07:00 today, when it is now 09:30, fires at 07:00
        // tomorrow. Only a single day is ever added.
        if(calendar.before(currentComputedTime)){
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // setExact needs API 19, hence the annotation; RTC_WAKEUP takes wall-clock milliseconds
        // and wakes the device.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

}
