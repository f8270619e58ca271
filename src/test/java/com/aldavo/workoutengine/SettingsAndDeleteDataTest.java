/*
 * Checks the settings screen and the two ways to delete saved workout data. Each settings test
 * opens the screen through a freshly built main screen and its settings tile, and switches and
 * format lists are driven through their rows. A second TestHost.startProcess call stands for a
 * restart, so what follows it checks what was stored. Workouts are saved through the data service
 * before screens are built, and deletion is checked both on screen and, after a restart, through
 * the workout log. Dialogs are answered through the latest alert dialog, with the main looper
 * idled so posted work finishes.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldavo.workoutengine.activities.FaqActivity_;
import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.RemoveAdsActivity_;
import com.aldavo.workoutengine.activities.ReportIssueActivity_;
import com.aldavo.workoutengine.activities.SettingsActivity_;
import com.aldavo.workoutengine.activities.TestActivity_;
import com.aldavo.workoutengine.activities.TestCompletedActivity_;
import com.aldavo.workoutengine.activities.TrainingReminderConfiguratorActivity_;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.DayOfWeek;
import com.aldavo.workoutengine.enums.FormatDate;
import com.aldavo.workoutengine.enums.FormatTime;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.utils.AppConfig;
import com.aldavo.workoutengine.utils.AppConfig_;
import com.aldavo.workoutengine.utils.WorkoutLogCollectionManager_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** Jobs 10 (settings) and 18 (delete all saved data from the workout tile's menu). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndDeleteDataTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void settingsStoreSwitchesAndFormatsThatOtherScreensUseAfterARestart() throws Exception {
        SettingsActivity_ settings = openSettings();
        // Defaults before any change: sound on, digit countdown off, day-month-year dates and a 24
        // hour clock.
        assertTrue(switchOf(settings, R.id.switchTileSound).isChecked());
        assertFalse(switchOf(settings, R.id.switchTileCustomCountdown).isChecked());
        assertEquals("DD-MM-YYYY", subtitle(settings, R.id.listTileDateFormat));
        assertEquals("24 hour clock", subtitle(settings, R.id.listTileTimeFormat));

        switchOf(settings, R.id.switchTileSound).performClick();
        switchOf(settings, R.id.switchTileCustomCountdown).performClick();
        // Picks by enum ordinal, which relies on each list showing its entries in enum order.
        pick(settings, R.id.listTileDateFormat, FormatDate.YMD.ordinal());
        pick(settings, R.id.listTileTimeFormat, FormatTime.CLOCK_12H.ordinal());
        assertEquals("YYYY-MM-DD", subtitle(settings, R.id.listTileDateFormat));
        assertEquals("12 hour clock", subtitle(settings, R.id.listTileTimeFormat));

        // Restart: the values below must come from storage, not from the screen just used.
        TestHost.startProcess();
        settings = openSettings();
        assertFalse(switchOf(settings, R.id.switchTileSound).isChecked());
        assertTrue(switchOf(settings, R.id.switchTileCustomCountdown).isChecked());
        assertEquals("YYYY-MM-DD", subtitle(settings, R.id.listTileDateFormat));
        assertEquals("12 hour clock", subtitle(settings, R.id.listTileTimeFormat));

        // the counters show the digit clock, and the next-workout date and time the chosen formats
        TestActivity_ test = Robolectric.buildActivity(TestActivity_.class, TestActivity_.intent(app).get()).setup().get();
        assertEquals(View.VISIBLE, test.findViewById(R.id.digitalCounterView).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.layoutCounterView).getVisibility());
        // Level 1, day 0 gives a real workout to start a session with; the work-mode controller
        // inside it must also use the digit counter.
        Workout workout = LevelsCollection_.getInstance_(app).getWorkout(1, 0);
        WorkoutActivity_ session = Robolectric.buildActivity(WorkoutActivity_.class,
                WorkoutActivity_.intent(app).workout(workout).levelNumber(1).dayId(0).get()).setup().get();
        View work = session.findViewById(R.id.workModeController);
        assertEquals(View.VISIBLE, work.findViewById(R.id.digitalCounterView).getVisibility());
        assertEquals(View.GONE, work.findViewById(R.id.layoutCounterView).getVisibility());
        TestCompletedActivity_ completed = Robolectric.buildActivity(TestCompletedActivity_.class,
                TestCompletedActivity_.intent(app).repetitions(20).get()).setup().get();
        // The expected next workout for a 20-repetition result is three days from now with minutes
        // cleared, shown with the year-first date and 12 hour clock chosen above.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DATE, 3);
        next.set(Calendar.MINUTE, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()), text(completed, R.id.txtDateSchedule));
        assertEquals(new SimpleDateFormat("h:mm a").format(next.getTime()), text(completed, R.id.txtTimeSchedule));
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        AppConfig config = AppConfig_.getInstance_(app);
        // Monday is scheduled before the screen opens, so its label is white while the unscheduled
        // Tuesday uses white8.
        config.setDayScheduleEnabled(DayOfWeek.MONDAY, true);
        SettingsActivity_ settings = openSettings();

        assertEquals(ContextCompat.getColor(app, R.color.white), textColor(settings, R.id.txtDayMonday));
        assertEquals(ContextCompat.getColor(app, R.color.white8), textColor(settings, R.id.txtDayTuesday));
        // Each clickAndNext takes the intent its own row started, so each row is checked on its
        // own.
        assertEquals(TrainingReminderConfiguratorActivity_.class.getName(), clickAndNext(settings, R.id.switchTileWorkoutPlan).getComponent().getClassName());
        assertEquals(RemoveAdsActivity_.class.getName(), clickAndNext(settings, R.id.listTileRemoveAds).getComponent().getClassName());
        Intent privacy = clickAndNext(settings, R.id.listTilePrivacyPolicy);
        // The privacy row opens a web page through a view intent rather than an app screen.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https", privacy.getData().getScheme());
        assertEquals(FaqActivity_.class.getName(), clickAndNext(settings, R.id.listTileFAQ).getComponent().getClassName());
        assertEquals(ReportIssueActivity_.class.getName(), clickAndNext(settings, R.id.listTileSuggestionBox).getComponent().getClassName());
    }

    @Test
    public void removeAdsRowIsHiddenWhenRemovalWasPurchased() {
        // Writes the push-ups remove-ads purchase flag straight into the app_config preferences
        // before the screen is built.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putBoolean(WorkoutType.PUSH_UPS.getPurchaseRemoveAdsKey(), true).apply();
        SettingsActivity_ settings = openSettings();

        assertEquals(View.GONE, settings.findViewById(R.id.listTileRemoveAds).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.viewRemoveAdsSeparator).getVisibility());
        // Only the remove-ads row and its separator hide; the reset-data row stays.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.listTileResetData).getVisibility());
    }

    @Test
    public void resetDataAsksThenDeletesTheLogAndSummary() throws Exception {
        saveWorkouts();
        SettingsActivity_ settings = openSettings();

        settings.findViewById(R.id.listTileResetData).performClick();
        // Cancelling keeps the data: 24 + 35 = 59 from saveWorkouts.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(59, DataManagementService_.getInstance_(app).getSummary().getTotal());

        settings.findViewById(R.id.listTileResetData).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming clears both the total and the record.
        assertEquals(0, DataManagementService_.getInstance_(app).getSummary().getTotal());
        assertEquals(0, DataManagementService_.getInstance_(app).getSummary().getRecord());
        // After a restart the push-ups log is read back empty, so the deletion was stored and not
        // only cleared in memory.
        TestHost.startProcess();
        assertEquals(0, WorkoutLogCollectionManager_.getInstance_(app).getCollection(WorkoutType.PUSH_UPS).getList().size());
    }

    @Test
    public void workoutTileMenuDeletesAllSavedData() throws Exception {
        saveWorkouts();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Main shows the saved total of 59 before deletion.
        assertEquals("59", text(main, R.id.txtTotal));

        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Delivered straight to the menu's listener, which opens the confirmation dialog answered
        // next.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuDeleteAllSavedData));
        answer(DialogInterface.BUTTON_POSITIVE);

        // The same main screen updates its totals without being rebuilt.
        assertEquals("0", text(main, R.id.txtTotal));
        assertEquals("0", text(main, R.id.txtRecord));
        TestHost.startProcess();
        assertEquals(0, WorkoutLogCollectionManager_.getInstance_(app).getCollection(WorkoutType.PUSH_UPS).getList().size());
    }

    private void saveWorkouts() {
        // Two push-ups workouts: one dated 86400000 ms (24 hours) earlier with 10 + 8 + 6 = 24
        // repetitions and one now with 20 + 15 = 35, giving a total of 59.
        DataManagementService_.getInstance_(app).saveWorkoutData(new WorkoutDate(new Date(System.currentTimeMillis() - 86400000L),
                new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 2)));
        DataManagementService_.getInstance_(app).saveWorkoutData(new WorkoutDate(new Date(),
                new Workout(WorkoutType.PUSH_UPS, Arrays.asList(20, 15), false, 60, 2)));
    }

    private SettingsActivity_ openSettings() {
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // A new main screen is built on each call, and its settings tile must start the settings
        // screen.
        Intent intent = clickAndNext(main, R.id.tileSettings);
        assertEquals(SettingsActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity_.class, intent).setup().get();
    }

    private static Intent clickAndNext(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens a format row's list and picks one entry. */
    private static void pick(Activity settings, int row, int position) {
        settings.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the list entry at position, passing position as its id and no view.
        dialog.getListView().performItemClick(null, position, position);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling lets work posted by the button's handler finish before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CompoundButton switchOf(Activity activity, int row) {
        // Each switch row holds its switch under the shared id switchCompat, so the lookup is
        // scoped to that row.
        return activity.findViewById(row).findViewById(R.id.switchCompat);
    }

    private static String subtitle(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.txtSubtitle)).getText().toString();
    }

    private static int textColor(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
