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

/**
 * Month grid of six week rows; the first row starts on the Monday on or before the 1st of the
 * month.
 */
@EViewGroup(resName = "control_calendar_month")
public class CalendarMonthView extends LinearLayout {

    @ViewById
    CalendarWeekView week0;

    @ViewById
    CalendarWeekView week1;

    @ViewById
    CalendarWeekView week2;

    @ViewById
    CalendarWeekView week3;

    @ViewById
    CalendarWeekView week4;

    @ViewById
    CalendarWeekView week5;

    List<CalendarWeekView> weekViews;

    Calendar calendar = Calendar.getInstance();

    public CalendarMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    void initWeeks() {
        weekViews = Arrays.asList(week0,week1,week2,week3,week4,week5);
    }

    public void setDate(Date date) {

        calendar.setTime(date);

        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Days back to the Sunday before that Monday, since a week row starts the day after its
        // date: e.g. 1st on Wednesday (4) goes back 3; on Sunday (1) goes back 7.
        int toSubtract = dayOfWeek != Calendar.SUNDAY ? dayOfWeek - 1 : 7; // dows are numbered {1-7 -> SUN-SAT}

        calendar.add(Calendar.DATE, toSubtract * -1); // move the start date to the first day of the week if needed
        week0.bind(calendar.getTime());

        // Each later row starts 7 days after the previous, covering 42 days so any month fits.
        for (int i = 1; i< weekViews.size(); i++) {
            calendar.add(Calendar.DATE, 7);
            weekViews.get(i).bind(calendar.getTime());
        }
    }
}
