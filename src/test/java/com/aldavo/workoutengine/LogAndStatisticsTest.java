/*
 * Checks the local activity log and statistics screens against entries saved through
 * DataManagementService, along with the MonthGrouper, DayGrouper and WorkoutLogCollection models
 * behind them. The date and year helpers build dates relative to the captured current month, so
 * the tests hold in any month. In January, for example, an offset of -1 rolls into December of the
 * previous year. The screens are reached from main's tiles or popup menu, built from the intent
 * main started, and read as texts, visibilities and chart points.
 */
package com.aldavo.workoutengine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.ChartActivity_;
import com.aldavo.workoutengine.activities.LogActivity_;
import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.DayGrouper;
import com.aldavo.workoutengine.model.MonthGrouper;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutLogCollection;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.ConfigFileManager_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Jobs 8 (activity log) and 9 (statistics), and the month and day grouping they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LogAndStatisticsTest {

    /**
     * Captured once per test instance; date, year, monthShort and assertNavigator all measure from
     * this moment, so they agree on what the current month is.
     */
    private final Calendar now = Calendar.getInstance();
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /** The log stored by an earlier run: a new process reads it from the app file. */
    @Test
    public void activityLogTileShowsMonthGroupsAllOpen() throws Exception {
        // Previous month, day 15: 10 + 8 + 6 = 24; this month, day 1: a single 30 at 9:00 and 20 +
        // 15 = 35 at 18:00.
        save(date(-1, 15, 12), 10, 8, 6);
        save(date(0, 1, 9), 30);
        save(date(0, 1, 18), 20, 15);
        TestHost.startProcess();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();

        main.findViewById(R.id.tileActivityLog).performClick();
        LogActivity_ log = next(main, LogActivity_.class);
        // Lets posted main-looper work finish before the list is read.
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, log.findViewById(R.id.layoutDataList).getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.layoutNoData).getVisibility());
        ExpandableListView list = log.findViewById(R.id.expandableListView);
        // Two groups: this month and the previous one.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // newest month first, its entries newest first; the second entry of a day hides the date
        assertEquals(Arrays.asList(monthShort(0), String.valueOf(now.get(Calendar.YEAR)),
                "01", dayName(date(0, 1, 18)), "SET:   ", "20  15  ", "35",
                "TEST:   ", "30  reps", "30",
                monthShort(-1), String.valueOf(year(-1)),
                "15", dayName(date(-1, 15, 12)), "SET:   ", "10  8  6  ", "24"), shownTexts(list));

        // a click on a month keeps it open
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));
    }

    @Test
    public void emptyLogShowsTheEmptyPanelFromTheTileMenu() {
        // Nothing is saved, so the log opens straight into its empty panel with the loading panel
        // gone.
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();

        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuActivityLog));
        LogActivity_ log = next(main, LogActivity_.class);

        assertEquals(View.VISIBLE, log.findViewById(R.id.layoutNoData).getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.layoutDataList).getVisibility());
        assertEquals(View.GONE, log.findViewById(R.id.layoutLoading).getVisibility());
    }

    @Test
    public void statisticsTileChartsTheMonthAndPagesMonths() {
        // Previous month: 12 + 10 = 22 on day 15. This month: day 1 has 10 + 8 + 6 = 24 and
        // single-set entries 30 and 25, and day 2 has 20 + 15 = 35.
        save(date(-1, 15, 12), 12, 10);
        save(date(0, 1, 9), 10, 8, 6);
        save(date(0, 1, 10), 30);
        save(date(0, 1, 11), 25);
        save(date(0, 2, 12), 20, 15);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();

        main.findViewById(R.id.tileStatistics).performClick();
        ChartActivity_ chart = next(main, ChartActivity_.class);

        assertEquals(View.VISIBLE, chart.findViewById(R.id.layoutChart).getVisibility());
        LineChart lineChart = chart.findViewById(R.id.lineChartMP);
        // day 1: workout 24, best test 30 (both tests 55 set the axis top); day 2: workout 35
        assertEquals("[1.0:24.0, 2.0:35.0]", points(lineChart, 1));
        assertEquals("[1.0:30.0]", points(lineChart, 0));
        assertEquals(60f, lineChart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(31f, lineChart.getAxisLeft().getAxisMinimum(), 0f);
        assertNavigator(chart, 0);

        // Paging back shows the previous month's 22 on day 15 and no test points; paging forward
        // again restores this month's points.
        chart.findViewById(R.id.btnPreviousMonth).performClick();
        assertNavigator(chart, -1);
        assertEquals("[15.0:22.0]", points(lineChart, 1));
        assertEquals("[]", points(lineChart, 0));

        chart.findViewById(R.id.btnNextMonth).performClick();
        assertEquals("[1.0:24.0, 2.0:35.0]", points(lineChart, 1));
    }

    @Test
    public void statisticsPagesAcrossTheYearEndsAndShowsNoActivityForAnEmptyLog() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tileStatistics).performClick();
        ChartActivity_ empty = next(main, ChartActivity_.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layoutNoActivity).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.layoutChart).getVisibility());

        // One entry this month is enough for the second chart, opened from the same main, to show
        // its chart.
        save(date(0, 1, 12), 10, 10);
        main.findViewById(R.id.tileStatistics).performClick();
        ChartActivity_ chart = next(main, ChartActivity_.class);
        int month = now.get(Calendar.MONTH);
        // Calendar months are zero-based, so MONTH + 1 clicks step back past January: in March
        // (MONTH 2) three clicks give February, January, then December of the previous year.
        for (int i = 0; i <= month; i++) {
            chart.findViewById(R.id.btnPreviousMonth).performClick();
        }
        assertEquals("December", text(chart, R.id.txtTitle));
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - 1), text(chart, R.id.txtSubTitle));
        // One step forward crosses the year end back into January of the current year.
        chart.findViewById(R.id.btnNextMonth).performClick();
        assertEquals("January", text(chart, R.id.txtTitle));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(chart, R.id.txtSubTitle));
    }

    @Test
    public void monthGrouperGroupsDaysAndSplitsTestsFromWorkouts() {
        // With no entries the month reports 10 and 0 as its max and min.
        MonthGrouper empty = new MonthGrouper(2021, 11);
        assertEquals(10, empty.getMaxRepsInMonth());
        assertEquals(0, empty.getMinRepsInMonth());

        // Calendar month 11 is December 2021. Day 20 gets 10 + 10 and 15 + 5; day 3 gets single
        // sets 12 and 40 plus 30 + 1. The January 2022 and December 2020 entries fall outside the
        // month and must not add a day.
        MonthGrouper month = new MonthGrouper(2021, 11);
        month.addWorkout(at(2021, 11, 20, 9, 10, 10));
        month.addWorkout(at(2021, 11, 20, 18, 15, 5));
        month.addWorkout(at(2021, 11, 3, 9, 12));
        month.addWorkout(at(2021, 11, 3, 10, 40));
        month.addWorkout(at(2021, 11, 3, 11, 30, 1));
        month.addWorkout(at(2022, 0, 3, 9, 99, 99));
        month.addWorkout(at(2020, 11, 3, 9, 99, 99));

        List<DayGrouper> days = month.getDaysAscending();
        // Day 3 has two tests (12 and 40), workout repetitions 30 + 1 = 31, best test 40 and a
        // repetitions number of 52, which equals 12 + 40. Day 20 has 20 + 20 = 40 and no test, and
        // the month's max and min, 52 and 40, are those two days' numbers.
        assertEquals(2, days.size());
        assertEquals(3, days.get(0).getDayInMonth());
        assertEquals(2, days.get(0).getTests().size());
        assertEquals(31, days.get(0).getWorkoutRepetitionsNumber());
        assertEquals(40, days.get(0).getTestBestValue());
        assertEquals(52, days.get(0).getRepetitionsNumber());
        assertEquals(20, days.get(1).getDayInMonth());
        assertEquals(40, days.get(1).getRepetitionsNumber());
        assertEquals(0, days.get(1).getTestBestValue());
        assertEquals(52, month.getMaxRepsInMonth());
        assertEquals(40, month.getMinRepsInMonth());
    }

    @Test
    public void logIsNewestFirstKeptInTheAppFileAndSummarised() {
        // Progress of level 4, day 2 goes into the config file; the summary below reads it back.
        ConfigFileManager_.getInstance_(app).setCurrentProgress(4, 2);
        WorkoutLogCollection log = WorkoutLogCollectionManager_.getInstance_(app).getCollection(WorkoutType.PUSH_UPS);
        // Added out of date order; months are zero-based, so these fall on 10 February 2024, 1
        // March 2024 and 31 December 2023.
        log.add(at(2024, 1, 10, 8, 20, 15));
        log.add(at(2024, 2, 1, 8, 45));
        log.add(at(2023, 11, 31, 8, 10, 8, 6));

        // A second collection on the same file name must read back the same list as the first.
        WorkoutLogCollection reloaded = new WorkoutLogCollection(app, WorkoutType.PUSH_UPS.getWorkoutLogFileName());

        assertEquals(log.getList(), reloaded.getList());
        // Newest first: index 0 is the March entry and index 2 the December one.
        assertEquals(Arrays.asList(45), reloaded.getList().get(0).getSets());
        assertEquals(Arrays.asList(10, 8, 6), reloaded.getList().get(2).getSets());
        assertEquals("March 2024", reloaded.getGroup(0).toString());
        assertEquals("December 2023", reloaded.getGroup(2).toString());
        // Total 35 + 45 + 24 = 104, record 45 from the highest entry, first insert the earliest
        // entry at 08:00:00, and level and day taken from the config file.
        WorkoutSummary summary = reloaded.toWorkoutSummary();
        assertEquals(104, summary.getTotal());
        assertEquals(45, summary.getRecord());
        assertEquals("2023-12-31 08:00:00", summary.getFirstInsert());
        assertEquals(4, summary.getLevel());
        assertEquals(2, summary.getCurrentDay());
    }

    /**
     * Saves a push-ups entry through the app's data service, the store the screens read from.
     */
    private void save(Date date, Integer... sets) {
        DataManagementService_.getInstance_(app).saveWorkoutData(new WorkoutDate(date,
                new Workout(WorkoutType.PUSH_UPS, Arrays.asList(sets), false, 60, 2)));
    }

    /**
     * clear zeroes every field first, so minutes, seconds and milliseconds are 0 and only the
     * given hour is set; month is zero-based as in Calendar.
     */
    private static WorkoutDate at(int year, int month, int day, int hour, Integer... sets) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return new WorkoutDate(c.getTime(), new Workout(WorkoutType.PUSH_UPS, Arrays.asList(sets), false, 60, 2));
    }

    /** A day of this month (offset 0) or of an earlier one. */
    private Date date(int monthOffset, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar is lenient, so a month below 0 rolls into the previous year: in January an
        // offset of -1 gives December of last year.
        c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + monthOffset, day, hour, 0);
        return c.getTime();
    }

    /**
     * Reads the year back after that roll, so an offset of -1 in January gives last year.
     */
    private int year(int monthOffset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date(monthOffset, 1, 12));
        return c.get(Calendar.YEAR);
    }

    /**
     * Short English month name in upper case, e.g. MAR, as the log's group header shows it.
     */
    private String monthShort(int monthOffset) {
        return String.format(java.util.Locale.ENGLISH, "%tb", date(monthOffset, 1, 12)).toUpperCase();
    }

    /**
     * Short English weekday name in upper case, e.g. MON.
     */
    private static String dayName(Date date) {
        return String.format(java.util.Locale.ENGLISH, "%ta", date).toUpperCase();
    }

    /**
     * Checks the chart's title as the full English month name and its subtitle as that month's
     * year.
     */
    private void assertNavigator(Activity chart, int monthOffset) {
        assertEquals(String.format(java.util.Locale.ENGLISH, "%tB", date(monthOffset, 1, 12)), text(chart, R.id.txtTitle));
        assertEquals(String.valueOf(year(monthOffset)), text(chart, R.id.txtSubTitle));
    }

    /**
     * Lists a data set's entries as x:y with float formatting, e.g. [1.0:24.0, 2.0:35.0].
     */
    private static String points(LineChart chart, int dataSet) {
        LineData data = chart.getData();
        List<String> points = new ArrayList<>();
        for (Entry entry : data.getDataSetByIndex(dataSet).getValues()) {
            points.add(entry.getX() + ":" + entry.getY());
        }
        return points.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the list's rows as shown, top to bottom. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks depth-first, so the order follows the layout; a TextView that is not shown is
        // dropped, and isShown also drops text inside hidden parents.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Takes the next intent the from activity started, checks that it targets type and builds that
     * activity; if nothing was started, getComponent on null fails the test.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
