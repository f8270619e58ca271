/*
 * Shows one month at a time. The navigator's next and previous callbacks move a calendar held on
 * the month's first day by one month. updateViews then sends that month to the grid and sends its
 * English name and year to the navigator.
 */
package com.aldavo.workoutengine.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.aldavo.workoutengine.custom_controls.CalendarMonthView;
import com.aldavo.workoutengine.custom_controls.CalendarNavigator;
import com.aldavo.workoutengine.interfaces.CalendarNavigatorListener;

import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Month grid with a navigator; each day cell opens its DailyScheduleActivity_.
 */
@EActivity(resName = "activity_calendar")
public class CalendarActivity extends AppCompatActivity implements CalendarNavigatorListener {

    @ViewById
    CalendarNavigator calendarNavigator;

    @ViewById
    CalendarMonthView monthView;

    /**
     * The month shown, kept on its 1st so moving by months never skips one.
     */
    Calendar calendar = Calendar.getInstance();

    private void updateViews() {
        monthView.setDate(calendar.getTime());
        // The month name is always in English, whatever the device locale, and is then
        // upper-cased, so the title reads like "MARCH".
        calendarNavigator.setTitle(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH).toUpperCase());
        calendarNavigator.setSubtitle(String.valueOf(calendar.get(Calendar.YEAR)));
    }

    @AfterViews
    void initialize() {
        getSupportActionBar().hide();
        // initialize can run again after each setContentView, and setting day 1 again leaves the
        // shown month unchanged.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendarNavigator.setListener(this);
        updateViews();
    }

    @Override
    public void next() {
        // add carries into the year, so December plus one month gives January of the next year,
        // and the subtitle changes with it.
        calendar.add(Calendar.MONTH, 1);
        updateViews();
    }

    @Override
    public void previous() {
        // Going back from January likewise gives December of the year before.
        calendar.add(Calendar.MONTH, -1);
        updateViews();
    }
}
