/*
 * Shows seven consecutive days in a row of CalendarDayView children. Once the children are bound,
 * setupDayViews gathers them into dayViews in display order, and bind walks that list to give each
 * child its own date. bind can only run after setupDayViews, because dayViews is null until then.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "control_calendar_week")
public class CalendarWeekView extends LinearLayout {
    @ViewById
    CalendarDayView dayView0;
    @ViewById
    CalendarDayView dayView1;
    @ViewById
    CalendarDayView dayView2;
    @ViewById
    CalendarDayView dayView3;
    @ViewById
    CalendarDayView dayView4;
    @ViewById
    CalendarDayView dayView5;
    @ViewById
    CalendarDayView dayView6;

    List<CalendarDayView> dayViews;

    public CalendarWeekView(Context context) {
        super(context);
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void setupDayViews(){
        dayViews = Arrays.asList(dayView0, dayView1, dayView2, dayView3, dayView4, dayView5, dayView6);
    }

    /**
     * The calendar moves forward before each child is bound, so the views show the seven days
     * after date. For the 10th of a month, dayView0 gets the 11th and dayView6 gets the 17th.
     * Calendar.add carries the date over month and year ends.
     */
    public void bind(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        for(int i = 0; i < dayViews.size(); i++){
            calendar.add(Calendar.DATE, 1);
            dayViews.get(i).bind(calendar.getTime());
        }
    }
}
