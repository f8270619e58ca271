/*
 * Checks the training reminder screen's day rows: each row's checkbox, and the time layout shown
 * only while the day is on. setUp reaches the screen through the main popup's reminder item and
 * keeps the intent. Each open() builds a new activity from that intent, so whatever a reopened
 * screen shows must have been stored by an earlier one.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.TrainingReminderConfiguratorActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class TrainingRemindersTest {

    private MainActivity_ main;
    /**
     * The intent captured in setUp, reused by every open() so each screen starts exactly as the
     * popup would start it.
     */
    private Intent reminders;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the reminder item, standing in for a
        // tap on the menu row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuTrainingReminder));
        reminders = shadowOf(main).getNextStartedActivity();
        // Guards that the captured intent targets the reminder screen before any test uses it.
        assertEquals(TrainingReminderConfiguratorActivity_.class.getName(), reminders.getComponent().getClassName());
    }

    @Test
    public void dayTurnedOnWithATimeShowsAgain() {
        Activity screen = open();
        // Turning the day on makes its time layout clickable for the picker below.
        day(screen, R.id.dayMonday).findViewById(R.id.chkDay).performClick();
        day(screen, R.id.dayMonday).findViewById(R.id.layoutTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // The positive button commits 07:30; idle() then runs the update of the row's time text.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String time = ((TextView) day(screen, R.id.dayMonday).findViewById(R.id.txtTime)).getText().toString();
        // Only the minutes are checked, so the assertion holds whatever hour format the text uses.
        assertTrue(time.contains("30"));

        screen = open();
        assertDay(screen, R.id.dayMonday, true);
        // The reopened screen must show exactly the same text, so both the flag and the time were
        // stored.
        assertEquals(time, ((TextView) day(screen, R.id.dayMonday).findViewById(R.id.txtTime)).getText().toString());
        assertDay(screen, R.id.dayTuesday, false);
    }

    @Test
    public void storedFlagsSurviveReopeningAndADayTurnedOffStaysOff() {
        Activity screen = open();
        day(screen, R.id.dayWednesday).findViewById(R.id.chkDay).performClick();
        day(screen, R.id.daySunday).findViewById(R.id.chkDay).performClick();
        screen = open();
        // On the second screen Wednesday starts checked from storage, so this click turns it off.
        day(screen, R.id.dayWednesday).findViewById(R.id.chkDay).performClick();
        assertDay(screen, R.id.dayWednesday, false);

        // A screen opened and left unchanged must not bring back the old Wednesday flag for the
        // next one.
        open();
        screen = open();
        assertDay(screen, R.id.dayWednesday, false);
        assertDay(screen, R.id.daySunday, true);
    }

    private Activity open() {
        return Robolectric.buildActivity(TrainingReminderConfiguratorActivity_.class, reminders).setup().get();
    }

    private static View day(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * A checked day shows its time layout VISIBLE and an unchecked one GONE, not INVISIBLE.
     */
    private static void assertDay(Activity screen, int id, boolean on) {
        assertEquals(on, ((CheckBox) day(screen, id).findViewById(R.id.chkDay)).isChecked());
        assertEquals(on ? View.VISIBLE : View.GONE, day(screen, id).findViewById(R.id.layoutTime).getVisibility());
    }
}
