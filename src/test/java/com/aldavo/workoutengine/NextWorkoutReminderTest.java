/*
 * Checks the next-workout reminder scheduled from the test result screen, which setUp builds with
 * a push-ups result of 45 at level 7. Pressing OK is expected to set an exact wake-up alarm whose
 * broadcast goes to the alert receiver. Firing that alarm must post a notification that opens the
 * main screen. A second test picks a date already past and expects the alarm moved forward by one
 * day.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.TestCompletedActivity_;
import com.aldavo.workoutengine.notification_manager.AlertReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NextWorkoutReminderTest {

    private Application app;
    private TestCompletedActivity_ completed;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
        completed = Robolectric.buildActivity(TestCompletedActivity_.class, TestCompletedActivity_.intent(app)
                .applicationName("PUSH UPS").levelName("Level 7").repetitions(45).get()).setup().get();
    }

    @Test
    public void okSetsAnExactAlarmWhoseNotificationOpensTheApp() throws Exception {
        completed.findViewById(R.id.btnOK).performClick();

        ScheduledAlarm alarm = alarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
        assertEquals(AlertReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sending the pending intent only queues the broadcast; idling the main looper delivers it
        // so the receiver has posted its notification before it is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(MainActivity_.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aChosenTimeAlreadyPastMovesToTheNextDay() {
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.DATE, -1);
        completed.findViewById(R.id.txtDateSchedule).performClick();
        // Clicking the date text opens a date picker; the test sets yesterday's date, confirms it,
        // then idles the looper so the confirmation is handled before OK.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        completed.findViewById(R.id.btnOK).performClick();

        // The expected trigger is yesterday plus one day at the current hour with minutes cleared;
        // both sides are divided by 60000 to compare whole minutes, since chosen still holds the
        // current seconds and milliseconds.
        chosen.add(Calendar.DATE, 1);
        chosen.set(Calendar.MINUTE, 0);
        assertEquals(chosen.getTimeInMillis() / 60000, alarm().getTriggerAtMs() / 60000);
    }

    private ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }
}
