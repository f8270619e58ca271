/*
 * Drives the app under Robolectric with a Google sign-in and checks that saved workouts and tests
 * land in the cloud database under the signed-in user's paths. It also checks that the summary
 * there is merged as expected, and that the log, statistics, main tiles and delete-all read or
 * clear that same data. Each test starts with TestHost.startProcess and signs in through the
 * sign-in dialog or straight through FirebaseAuth. After each action it calls idle so queued
 * database callbacks run before the data is read back with read and entries, helpers shared from
 * SignInAndProfileTest.
 */
package com.aldavo.workoutengine;

import static com.aldavo.workoutengine.SignInAndProfileTest.KEY;
import static com.aldavo.workoutengine.SignInAndProfileTest.entries;
import static com.aldavo.workoutengine.SignInAndProfileTest.googleAccount;
import static com.aldavo.workoutengine.SignInAndProfileTest.idle;
import static com.aldavo.workoutengine.SignInAndProfileTest.openDialog;
import static com.aldavo.workoutengine.SignInAndProfileTest.read;
import static com.aldavo.workoutengine.SignInAndProfileTest.signInWithGoogle;
import static com.aldavo.workoutengine.SignInAndProfileTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;

import com.aldavo.workoutengine.activities.ChartActivity_;
import com.aldavo.workoutengine.activities.LogActivity_;
import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.TestActivity_;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.activities.WorkoutCompletedActivity_;
import com.aldavo.workoutengine.data_services.DataManagementService;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.model.WorkoutEntity;
import com.aldavo.workoutengine.model.WorkoutSummary;
import com.aldavo.workoutengine.utils.WorkoutController;
import com.github.mikephil.charting.charts.LineChart;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudDataTest {

    /**
     * Path of the summary node for the account signed in as g-1; the seeding setValue calls, read
     * and the assertions all use it, so it has to match the path the app writes for that sign-in.
     */
    static final String SUMMARY = "users/g-1" + KEY + "/summary";

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
    }

    @Test
    public void signedInWorkoutsAndTestsGoToTheCloudAndLogAndStatisticsReadThem() throws Exception {
        // Signs in before any save, so the workout and test below are recorded for the signed-in
        // user the summary and entries reads look at.
        MainActivity_ main = SignInAndProfileTest.launch();
        signInWithGoogle(main, openDialog(main, "SignInDialog").getView(), "g-1");
        LevelsCollection levels = LevelsCollection_.getInstance_(main);

        Workout workout = levels.getWorkout(1, 2);
        // Completing day 2 of level 1 through the completion screen saves the workout; the current
        // day 3 expected below is that day plus one.
        Robolectric.buildActivity(WorkoutCompletedActivity_.class, WorkoutCompletedActivity_.intent(main)
                .workoutController(new WorkoutController(workout)).levelId(1).day(2).get()).setup();
        // Lets the queued database writes finish before the summary is read back; without it the
        // read could see no summary yet.
        idle();
        WorkoutSummary summary = read(SUMMARY, WorkoutSummary.class);
        assertEquals(workout.getTotalRepetitions(), summary.getTotal());
        assertEquals(workout.getTotalRepetitions(), summary.getRecord());
        assertEquals(3, summary.getCurrentDay());
        // The first insert date is taken at save time, so it must lie within 5000 ms of now.
        assertEquals(System.currentTimeMillis(), summary.firstInsertDate().getTime(), 5000);
        // Continue reads the progress from the cloud summary
        assertEquals(3, TrainingTest.continueProgress(main).getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));

        Activity test = Robolectric.buildActivity(TestActivity_.class, TestActivity_.intent(main).get()).setup().get();
        // Six presses of the plus-five button make a test result of 6 × 5 = 30, the value the
        // second log entry and the new record expect.
        for (int i = 0; i < 6; i++) {
            test.findViewById(R.id.btnPlusFive).performClick();
        }
        test.findViewById(R.id.btnCompleted).performClick();
        idle();
        // Both entries are strings that end in a space and the sets: first the workout's
        // dash-joined sets, then the test's single 30.
        List<String> entries = entries("g-1");
        assertEquals(2, entries.size());
        assertTrue(entries.get(0).endsWith(" " + workout.getAsStringWithDashes()));
        assertTrue(entries.get(1).endsWith(" 30"));
        summary = read(SUMMARY, WorkoutSummary.class);
        // The test adds its 30 to the total, sets the record to 30, moves the level to the one
        // found for 30 repetitions and resets the current day to 0, and the main screen's total
        // tile shows the new total.
        assertEquals(workout.getTotalRepetitions() + 30, summary.getTotal());
        assertEquals(30, summary.getRecord());
        assertEquals(levels.findLevelForRepetitions(30).getId(), summary.getLevel());
        assertEquals(0, summary.getCurrentDay());
        assertEquals(String.valueOf(summary.getTotal()), text(main, R.id.txtTotal));

        // The log's first group holds both of today's entries.
        ExpandableListView list = openLog(main).findViewById(R.id.expandableListView);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        main.findViewById(R.id.tileStatistics).performClick();
        // Data set 0 and data set 1 each hold one point, since the test and the workout fall on
        // the same day.
        Activity chart = Robolectric.buildActivity(ChartActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        LineChart lineChart = chart.findViewById(R.id.lineChartMP);
        assertEquals(1, lineChart.getData().getDataSetByIndex(0).getValues().size());
        assertEquals(1, lineChart.getData().getDataSetByIndex(1).getValues().size());

        // Delete-all is reached by calling the popup item's listener, then confirmed through the
        // alert dialog's positive button.
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuDeleteAllSavedData));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Collections.emptyList(), entries("g-1"));
        // After the wipe the summary is back to zeros with the fixed date string but keeps the
        // level it had, and the log then shows its no-data panel.
        assertEquals(new WorkoutSummary(0, "1970-01-01 12:00:00", summary.getLevel(), 0, 0), read(SUMMARY, WorkoutSummary.class));
        assertEquals(View.VISIBLE, openLog(main).findViewById(R.id.layoutNoData).getVisibility());
    }

    @Test
    public void aSignedInSaveAddsToTheTotalRaisesTheRecordOnlyWhenBeatenAndKeepsTheEarliestDate() throws Exception {
        // Seeds a stored summary before the app starts: total 100, first insert 2024-01-10
        // 08:00:00, level 3, current day 2, record 40.
        FirebaseDatabase.getInstance().getReference(SUMMARY).setValue(new WorkoutSummary(100, "2024-01-10 08:00:00", 3, 2, 40));
        MainActivity_ main = SignInAndProfileTest.launch();
        signInWithGoogle(main, openDialog(main, "SignInDialog").getView(), "g-1");

        // A 15 + 15 workout: total 100 + 30 = 130, the record stays 40 because 30 does not beat
        // it, and the later date leaves the first insert unchanged.
        DataManagementService_.getInstance_(main).saveWorkoutData(workout("2024-01-20 08:00:00", 15, 15));
        idle();
        assertEquals(new WorkoutSummary(130, "2024-01-10 08:00:00", 3, 2, 40), read(SUMMARY, WorkoutSummary.class));

        // This overload also sets level 4 and day 0; 25 + 25 makes the total 180 and the record 50
        // over 40, and the earlier date 2024-01-05 09:30:00 replaces the first insert.
        DataManagementService_.getInstance_(main).saveWorkoutData(workout("2024-01-05 09:30:00", 25, 25), 4, 0);
        idle();
        assertEquals(new WorkoutSummary(180, "2024-01-05 09:30:00", 4, 0, 50), read(SUMMARY, WorkoutSummary.class));
        // The main screen's total and record tiles follow the merged cloud summary.
        assertEquals("180", text(main, R.id.txtTotal));
        assertEquals("50", text(main, R.id.txtRecord));
    }

    @Test
    public void aSummaryAskedForBeforeTheStoredOneArrivesKeepsIt() {
        // Signs in straight through FirebaseAuth and hands the user to the service, then asks for
        // the summary before idle lets the stored one arrive; the stored total of 100 must then
        // survive both in the database and in what the service returns.
        FirebaseDatabase.getInstance().getReference(SUMMARY).setValue(new WorkoutSummary(100, "2024-01-10 08:00:00", 3, 2, 40));
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(googleAccount("g-1").getIdToken(), null));
        DataManagementService service = DataManagementService_.getInstance_(RuntimeEnvironment.getApplication());
        service.setUser(FirebaseAuth.getInstance().getCurrentUser());
        service.getSummary();
        idle();
        assertEquals(100, read(SUMMARY, WorkoutSummary.class).getTotal());
        assertEquals(100, service.getSummary().getTotal());
    }

    @Test
    public void aClosedChartNoLongerFollowsTheCloudWorkouts() {
        MainActivity_ main = SignInAndProfileTest.launch();
        signInWithGoogle(main, openDialog(main, "SignInDialog").getView(), "g-1");
        main.findViewById(R.id.tileStatistics).performClick();
        ActivityController<ChartActivity_> chart = Robolectric.buildActivity(ChartActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle();
        // With no cloud workouts yet, the chart opens on its no-activity panel.
        assertEquals(View.VISIBLE, chart.get().findViewById(R.id.layoutNoActivity).getVisibility());

        // The chart is destroyed before a workout is pushed into the user's workouts node; the
        // chart panel staying GONE afterwards shows the destroyed activity did not react to the
        // new data.
        chart.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("users/g-1" + KEY + "/workouts").push()
                .setValue(new WorkoutEntity(Consts.DATABASE_DATE_FORMAT.format(new Date()), "10-8-6"));
        idle();
        assertEquals(View.GONE, chart.get().findViewById(R.id.layoutChart).getVisibility());
    }

    /**
     * Builds a push-ups workout with the given sets at a time parsed by
     * Consts.DATABASE_DATE_FORMAT, so date must be written as in the calls above, e.g. "2024-01-20
     * 08:00:00"; a string it cannot parse makes the test fail with an exception.
     */
    private static WorkoutDate workout(String date, Integer... sets) throws Exception {
        Date when = Consts.DATABASE_DATE_FORMAT.parse(date);
        return new WorkoutDate(when, new Workout(WorkoutType.PUSH_UPS, Arrays.asList(sets), false, 60, 2));
    }

    /**
     * Opens the log from the main tile and builds it from the intent main started; idle lets its
     * cloud read land before the caller inspects the views.
     */
    private static Activity openLog(MainActivity_ main) {
        main.findViewById(R.id.tileActivityLog).performClick();
        Activity log = Robolectric.buildActivity(LogActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return log;
    }
}
