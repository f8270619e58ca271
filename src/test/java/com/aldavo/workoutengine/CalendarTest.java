/*
 * Robolectric tests for the month calendar, opened straight from its intent. The grid has six week
 * rows of seven day cells, reached through cell(week, day); clicking a cell starts
 * DailyScheduleActivity_ with a DailySchedule extra. One test steps through months, opens a day
 * and checks the schedule screen against that extra. The other checks, over fourteen months, that
 * the first cell is the Monday on or before the 1st.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.CalendarActivity_;
import com.aldavo.workoutengine.activities.DailyScheduleActivity_;
import com.aldavo.workoutengine.model.DailySchedule;
import com.aldavo.workoutengine.model.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Job 23: the calendar (its menu entry is hidden, so it is started directly). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Slots are matched to schedule items by position, so at most five items can be checked.
     */
    private static final int[] SLOTS = {R.id.workoutScheduleItem0, R.id.workoutScheduleItem1,
            R.id.workoutScheduleItem2, R.id.workoutScheduleItem3, R.id.workoutScheduleItem4};

    private Activity calendar;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        Intent intent = CalendarActivity_.intent(RuntimeEnvironment.getApplication()).get();
        calendar = Robolectric.buildActivity(CalendarActivity_.class, intent).setup().get();
    }

    @Test
    public void navigatorMovesMonthsAndADayOpensItsSchedule() {
        Calendar month = Calendar.getInstance();
        assertEquals(monthName(month), text(calendar, R.id.txtTitle));
        calendar.findViewById(R.id.btnNextMonth).performClick();
        calendar.findViewById(R.id.btnNextMonth).performClick();
        calendar.findViewById(R.id.btnPreviousMonth).performClick();
        // Two forward clicks and one back leave the calendar one month ahead of today, which this
        // single add matches.
        month.add(Calendar.MONTH, 1);
        assertEquals(monthName(month), text(calendar, R.id.txtTitle));
        assertEquals(String.valueOf(month.get(Calendar.YEAR)), text(calendar, R.id.txtSubTitle));

        // Week row 2, day column 3: with Monday as the first column, this is the Thursday of the
        // third row.
        View day = cell(2, 3);
        Intent intent = open(day);
        Activity schedule = Robolectric.buildActivity(DailyScheduleActivity_.class, intent).setup().get();
        assertEquals(text(day, R.id.txtDayOfMonth), text(schedule, R.id.txtDay));
        assertEquals(monthName(month), text(schedule, R.id.txtMonth));
        // The expected names come from the intent's own extra, so the test holds for whatever
        // items the calendar puts in a day.
        List<Workout> items = ((DailySchedule) intent.getSerializableExtra("dailySchedule")).getItems();
        assertEquals(items.isEmpty() ? View.VISIBLE : View.GONE, schedule.findViewById(R.id.layoutRestDay).getVisibility());
        for (int i = 0; i < items.size(); i++) {
            View slot = schedule.findViewById(SLOTS[i]);
            assertEquals(View.VISIBLE, slot.getVisibility());
            assertEquals(items.get(i).getWorkoutType().getName(), text(slot, R.id.txtName));
        }
    }

    /** Fourteen months always hold one that starts on a Sunday. */
    @Test
    public void everyMonthStartsOnTheMondayOnOrBeforeTheFirst() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 14; i++) {
            Calendar monday = (Calendar) month.clone();
            // Steps back from the 1st until Monday; if the 1st is a Sunday, that is six days back,
            // into the previous month.
            while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
                monday.add(Calendar.DATE, -1);
            }
            Calendar opened = Calendar.getInstance();
            opened.setTime(((DailySchedule) open(cell(0, 0)).getSerializableExtra("dailySchedule")).getDate());
            // Only the day of year is compared, which still works when the Monday falls in the
            // previous December.
            assertEquals(monday.get(Calendar.DAY_OF_YEAR), opened.get(Calendar.DAY_OF_YEAR));
            assertEquals(String.valueOf(monday.get(Calendar.DAY_OF_MONTH)), text(cell(0, 0), R.id.txtDayOfMonth));

            // The screen and the expected month advance together, one month per pass.
            calendar.findViewById(R.id.btnNextMonth).performClick();
            month.add(Calendar.MONTH, 1);
        }
    }

    private View cell(int week, int day) {
        int[] weeks = {R.id.week0, R.id.week1, R.id.week2, R.id.week3, R.id.week4, R.id.week5};
        int[] days = {R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
        return calendar.findViewById(weeks[week]).findViewById(days[day]);
    }

    private Intent open(View cell) {
        // Clicking the cell's rootLayout must start the schedule screen; getNextStartedActivity
        // also removes the intent, so each call sees only its own click.
        cell.findViewById(R.id.rootLayout).performClick();
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(DailyScheduleActivity_.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String monthName(Calendar month) {
        // The full English month name in upper case, the form the title and month labels are
        // compared against.
        return month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH).toUpperCase();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
