/*
 * Drives the training flow under Robolectric. It covers the Start Training tile and the screen
 * that asks whether to continue or pick a level, the WorkoutActivity_ session with its warm-up,
 * work and rest controllers, the completion screen that saves the workout and schedules a
 * reminder, and the level and workout pickers. next() builds whichever activity the previous one
 * started, so a test chains screens the way taps would. Timed rests are driven by moving the
 * paused main looper's clock with idleFor.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.QueryLevelSelectionActivity_;
import com.aldavo.workoutengine.activities.SelectLevelActivity_;
import com.aldavo.workoutengine.activities.SelectWorkoutSetActivity_;
import com.aldavo.workoutengine.activities.TestActivity_;
import com.aldavo.workoutengine.activities.WarmUpActivity_;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.activities.WorkoutCompletedActivity_;
import com.aldavo.workoutengine.custom_controls.RepetitionsBarChart;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Level;
import com.aldavo.workoutengine.model.LevelsCollection;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.AppConfig_;
import com.aldavo.workoutengine.utils.SoundManager_;
import com.aldavo.workoutengine.utils.WorkoutController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    private MainActivity_ main;
    private LevelsCollection levels;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Levels are read through the app's singleton, the same instance the screens use, so
        // expected workouts compare equal to the extras.
        levels = LevelsCollection_.getInstance_(main);
    }

    @Test
    public void continueOpensTheStoredDayOrTheLevelsTest() {
        // Saved progress is read when the main screen is created, so a fresh MainActivity_ is
        // built after each save.
        DataManagementService_.getInstance_(main).saveCurrentProgress(2, 1);
        Intent intent = continueProgress(Robolectric.buildActivity(MainActivity_.class).setup().get());
        assertEquals(WorkoutActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(1, intent.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
        assertEquals(levels.getWorkout(2, 1), intent.getSerializableExtra(WorkoutActivity_.WORKOUT_EXTRA));

        // The last index of level 2 is its test, so continuing opens TestActivity_ instead of a
        // normal session.
        DataManagementService_.getInstance_(main).saveCurrentProgress(2, levels.getLevelById(2).getWorkouts().size() - 1);
        intent = continueProgress(Robolectric.buildActivity(MainActivity_.class).setup().get());
        assertEquals(TestActivity_.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Shared with SignInAndProfileTest. It taps the tile, follows to the query screen, taps
     * Continue and returns the started intent without launching it.
     */
    static Intent continueProgress(MainActivity_ main) {
        main.findViewById(R.id.tileStartTraining).performClick();
        Activity query = next(main, QueryLevelSelectionActivity_.class);
        query.findViewById(R.id.btnContinueProgress).performClick();
        return shadowOf(query).getNextStartedActivity();
    }

    @Test
    public void sessionRunsWarmUpSetsAndRestsToTheCompletionScreen() {
        // Level 1 day index 0: sets 2, 3, 2, 2, 3 with 120 seconds of rest, as TrainingRulesTest
        // reads them.
        Workout workout = levels.getWorkout(1, 0);
        WorkoutActivity_ session = startSession(workout, 1, 0).get();
        assertEquals("1", text(session, R.id.txtLevelNumber));
        // Day index 0 is shown as day "1".
        assertEquals("1", text(session, R.id.txtDayNumber));
        View warmUp = session.findViewById(R.id.warmUpModeController);
        View work = session.findViewById(R.id.workModeController);
        View rest = session.findViewById(R.id.restModeController);
        assertEquals(View.VISIBLE, warmUp.getVisibility());

        warmUp.findViewById(R.id.btnExample).performClick();
        next(session, WarmUpActivity_.class);
        // Skipping the warm-up moves straight into the rest before the first set.
        warmUp.findViewById(R.id.btnSkip).performClick();
        assertEquals(View.VISIBLE, rest.getVisibility());
        idle();
        // The rest counter starts at the workout's 120 seconds once idle() has let the timer post
        // its first value.
        assertEquals("120", ((TextView) rest.findViewById(R.id.txtCounter)).getText().toString());
        rest.findViewById(R.id.btnSkip).performClick();

        assertEquals(View.VISIBLE, work.getVisibility());
        assertEquals(View.GONE, rest.getVisibility());
        TextView counter = work.findViewById(R.id.txtCounter);
        assertEquals("2", counter.getText().toString());
        // Three decrements from 2 stop at 0, and 1000 increments then stop at 999.
        click(work, R.id.btnDecrement, 3);
        assertEquals("0", counter.getText().toString());
        click(work, R.id.btnIncrement, 1000);
        assertEquals("999", counter.getText().toString());
        assertEquals("999", text(session, R.id.btn0));
        // 999 − 994 = 5, the first set's final value, which the completion check later expects.
        click(work, R.id.btnDecrement, 994);
        // Backgrounds mark the finished warm-up, the current set btn0 and the not-yet-reached set
        // btn1.
        assertEquals(R.drawable.rounded_corners, background(session, R.id.imageWarmUp));
        assertEquals(R.drawable.background_tile_button, background(session, R.id.btn0));
        assertEquals(R.drawable.rounded_corners_disabled, background(session, R.id.btn1));

        work.findViewById(R.id.btnContinue).performClick();
        assertEquals(View.VISIBLE, rest.getVisibility());
        // 119 seconds into a 120-second rest it still shows; two more seconds end it, play
        // completed_step and show the second set's planned 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertFalse(sounds().wasResourcePlayed(R.raw.completed_step));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, work.getVisibility());
        assertEquals("3", counter.getText().toString());
        assertTrue(sounds().wasResourcePlayed(R.raw.completed_step));
        assertEquals(R.drawable.rounded_corners, background(session, R.id.btn0));

        // The sound toggle is stored in AppConfig, and the button's icon switches to volume_off.
        session.findViewById(R.id.btnSound).performClick();
        assertFalse(AppConfig_.getInstance_(main).isSoundEnabled());
        assertEquals(R.drawable.volume_off, shadowOf(((ImageView) session.findViewById(R.id.btnSound)).getDrawable()).getCreatedFromResId());

        // Back shows a confirmation. The negative button keeps the session running.
        session.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(session.isFinishing());

        // Finishes sets 2 to 5: each Continue starts a rest, skipped for all but the last set,
        // after which the completion screen starts.
        for (int set = 1; set < workout.getSets().size(); set++) {
            work.findViewById(R.id.btnContinue).performClick();
            if (set < workout.getSets().size() - 1) {
                rest.findViewById(R.id.btnSkip).performClick();
            }
        }
        Intent completed = shadowOf(session).getNextStartedActivity();
        assertEquals(WorkoutCompletedActivity_.class.getName(), completed.getComponent().getClassName());
        assertEquals(1, completed.getIntExtra(WorkoutCompletedActivity_.LEVEL_ID_EXTRA, -1));
        assertEquals(0, completed.getIntExtra(WorkoutCompletedActivity_.DAY_EXTRA, -1));
        WorkoutController controller = (WorkoutController) completed.getSerializableExtra(WorkoutCompletedActivity_.WORKOUT_CONTROLLER_EXTRA);
        // The controller lists the performed sets, each followed by a space: the edited 5, then 3,
        // 2, 2, 3 as planned.
        assertEquals("5 3 2 2 3 ", controller.toString());

        // After completion, back with the positive button finishes the session.
        session.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(session.isFinishing());
    }

    @Test
    public void completionSavesTheWorkoutAdvancesToTheTestAndSetsTheReminder() {
        // Level 1 day index 5, the sixth day.
        Workout workout = levels.getWorkout(1, 5);
        WorkoutActivity_ session = startSession(workout, 1, 5).get();
        session.findViewById(R.id.btnSkip).performClick();
        for (int set = 0; set < workout.getSets().size(); set++) {
            session.findViewById(R.id.restModeController).findViewById(R.id.btnSkip).performClick();
            if (set == 0) {
                // The first set is raised by 2; the completed total of 24 includes these 2.
                click(session.findViewById(R.id.workModeController), R.id.btnIncrement, 2);
            }
            session.findViewById(R.id.btnContinue).performClick();
        }
        // saved once: recreating the completion screen does not save the workout again
        WorkoutCompletedActivity_ completed = Robolectric.buildActivity(WorkoutCompletedActivity_.class,
                shadowOf(session).getNextStartedActivity()).setup().recreate().get();

        assertEquals("PUSH UPS WORKOUT COMPLETED", text(completed, R.id.txtDescription));
        assertEquals("24", text(completed, R.id.txtRepetitions));
        // Day index 5 is shown as "day 6".
        assertEquals("Level 1, day 6", text(completed, R.id.txtLevelName));
        Calendar suggested = Calendar.getInstance();
        suggested.add(Calendar.DATE, 2);
        suggested.set(Calendar.MINUTE, 0);
        AppConfig appConfig = AppConfig_.getInstance_(main);
        assertEquals(appConfig.getFormatDate().format(suggested.getTime()), text(completed, R.id.txtDateSchedule));
        assertEquals(appConfig.getFormatTime().format(suggested.getTime()), text(completed, R.id.txtTimeSchedule));
        // The main activity already open updates its total after the save, before OK is tapped.
        assertEquals("24", text(main, R.id.txtTotal));

        completed.findViewById(R.id.btnOK).performClick();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // Milliseconds divided by 60000 compare the alarm and the suggestion to the minute.
        assertEquals(suggested.getTimeInMillis() / 60000, alarm.getTriggerAtMs() / 60000);
        MainActivity_ home = next(completed, MainActivity_.class);
        assertEquals("24", text(home, R.id.txtTotal));
        assertEquals("24", text(home, R.id.txtRecord));
        // Integer 6 * 100 / 7 = 600 / 7 = 85.
        assertEquals(String.valueOf(6 * 100 / 7), text(home, R.id.txtProgress));

        // After day 6 is saved, continuing opens the level's test.
        assertEquals(TestActivity_.class.getName(), continueProgress(home).getComponent().getClassName());
    }

    @Test
    public void restResumesFromTheSavedTimeAfterRecreation() {
        ActivityController<WorkoutActivity_> controller = startSession(levels.getWorkout(1, 0), 1, 0);
        controller.get().findViewById(R.id.btnSkip).performClick();
        // 49.5 seconds pass before the activity is recreated mid-rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(49500));
        WorkoutActivity_ session = controller.recreate().get();
        idle();
        View rest = session.findViewById(R.id.restModeController);
        assertEquals(View.VISIBLE, rest.getVisibility());
        // 120 − 49.5 = 70.5 seconds are left, shown as "70", so the recreated rest goes on from
        // the saved time instead of restarting.
        assertEquals("70", ((TextView) rest.findViewById(R.id.txtCounter)).getText().toString());
        // 71 more seconds pass the 70.5 left, so the work controller is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
        assertEquals(View.VISIBLE, session.findViewById(R.id.workModeController).getVisibility());

        // the next rest runs its full length again
        session.findViewById(R.id.btnContinue).performClick();
        idle();
        assertEquals("120", ((TextView) rest.findViewById(R.id.txtCounter)).getText().toString());
    }

    private ActivityController<WorkoutActivity_> startSession(Workout workout, int level, int day) {
        // Built with the activity's generated intent builder, so the extras use the same keys that
        // the activity reads.
        Intent intent = WorkoutActivity_.intent(main).workout(workout).levelNumber(level).dayId(day).get();
        return Robolectric.buildActivity(WorkoutActivity_.class, intent).setup();
    }

    @Test
    public void selectLevelKeepsOneGroupOpenAndStartsItsFirstWorkout() {
        main.findViewById(R.id.tileStartTraining).performClick();
        Activity query = next(main, QueryLevelSelectionActivity_.class);
        query.findViewById(R.id.btnSelectLevel).performClick();
        SelectLevelActivity_ select = next(query, SelectLevelActivity_.class);
        ExpandableListView list = select.findViewById(R.id.expandableListView);
        assertEquals(levels.getLevels().size(), list.getExpandableListAdapter().getGroupCount());

        list.expandGroup(0);
        // Expanding group 1 collapses group 0, so only one level is open at a time.
        list.expandGroup(1);
        idle();
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
        Level level = levels.getLevelById(2);
        int last = level.getWorkouts().size() - 1;
        // The adapter is asked directly for level 2's last child row, which is labelled "TEST".
        View row = list.getExpandableListAdapter().getChildView(1, last, true, null, list);
        assertEquals("TEST", ((TextView) row.findViewById(R.id.txtWorkoutSet)).getText().toString());

        // Clicks every visible start layout among the rows laid out; the intent asserted below
        // shows it belonged to level 2, the open group.
        for (int i = 0; i < list.getChildCount(); i++) {
            View start = list.getChildAt(i).findViewById(R.id.layoutStartLevel);
            if (start != null && start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(WorkoutActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(0, intent.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
        assertEquals(level.getWorkouts().get(0), intent.getSerializableExtra(WorkoutActivity_.WORKOUT_EXTRA));
    }

    @Test
    public void selectWorkoutListsEveryWorkoutAndStartsThePickedOne() {
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuSelectWorkout));
        SelectWorkoutSetActivity_ select = next(main, SelectWorkoutSetActivity_.class);
        ListView list = select.findViewById(R.id.listView);
        idle();
        // The list holds the flat workout list, so tests are not offered.
        assertEquals(levels.getWorkouts().size(), list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("2-3-2-2-3", ((TextView) row.findViewById(R.id.txtWorkoutSet)).getText().toString());
        assertEquals("Level 1", ((TextView) row.findViewById(R.id.txtLevel)).getText().toString());
        // a row's bar chart draws a workout without sets, or with every set at zero
        RepetitionsBarChart chart = row.findViewById(R.id.repetitionBarChart);
        // An empty set list and all-zero sets; the test only needs draw to return without
        // throwing.
        for (List<Integer> sets : Arrays.asList(new ArrayList<Integer>(), Arrays.asList(0, 0))) {
            chart.setWorkout(new Workout(WorkoutType.PUSH_UPS, sets, false, 60, 2));
            chart.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
        }

        // With n workouts in level 1, the flat list holds its n − 1 non-test days at positions 0
        // to n − 2, so position n − 1 is level 2's first workout.
        int position = levels.getLevelById(1).getWorkouts().size() - 1;
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(0, intent.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
        assertEquals(levels.getWorkout(2, 0), intent.getSerializableExtra(WorkoutActivity_.WORKOUT_EXTRA));
    }

    private ShadowSoundPool sounds() {
        // The pool is a private field of the sound manager singleton; its shadow records which
        // resources were played.
        SoundPool pool = ReflectionHelpers.getField(SoundManager_.getInstance_(main), "soundPool");
        return shadowOf(pool);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(Activity activity, int id) {
        // The drawable's source resource id, as recorded by its shadow.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Asserts the target class of the next started intent, then builds that activity from the same
     * intent so its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View parent, int id, int times) {
        for (int i = 0; i < times; i++) {
            // The view is looked up again for each click.
            parent.findViewById(id).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
