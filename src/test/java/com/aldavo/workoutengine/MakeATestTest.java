/*
 * Drives the push-ups test flow end to end under Robolectric. Each screen is built from the intent
 * the previous screen started, so a click followed by next or nextIntent stands for a screen
 * change. The first test walks from the main screen through level choice, the counted test and its
 * result, then back to continue training at the level found. The second checks the counter's
 * limits and its digit-image mode, and the third checks a result above the top level. The main
 * activity built in setUp stays alive across a test, so its totals are read again after later
 * screens finish.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.QueryLevelSelectionActivity_;
import com.aldavo.workoutengine.activities.TestActivity_;
import com.aldavo.workoutengine.activities.TestCompletedActivity_;
import com.aldavo.workoutengine.activities.WhatNextActivity_;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeATestTest {

    private MainActivity_ main;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        // Kept in a field because startTest uses it as the context for the test intent, and the
        // first test reads its total and level after the result screen returns.
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    @Test
    public void testPlacesTheUserAtTheLevelFoundAndContinueStartsIt() {
        main.findViewById(R.id.tileStartTraining).performClick();
        Activity query = next(main, QueryLevelSelectionActivity_.class);
        query.findViewById(R.id.btnMakeATest).performClick();
        Activity test = next(query, TestActivity_.class);

        assertEquals("0", text(test, R.id.txtCounter));
        // Nine taps of plus five give 45, the count the result screen and the main totals are then
        // expected to show.
        click(test, R.id.btnPlusFive, 9);
        assertEquals("45", text(test, R.id.txtCounter));
        test.findViewById(R.id.btnCompleted).performClick();

        Activity completed = next(test, TestCompletedActivity_.class);
        assertEquals("Level 7", text(completed, R.id.txtLevelName));
        assertEquals("45", text(completed, R.id.txtRepetitions));
        assertEquals("PUSH UPS TEST RESULT", text(completed, R.id.txtDescription));
        assertFalse(text(completed, R.id.txtTimeSchedule).isEmpty());
        // main is never rebuilt here, so these values show it refreshes itself once the test
        // result is saved.
        assertEquals("45", text(main, R.id.txtTotal));
        assertEquals("7", text(main, R.id.txtCurrentLevel));

        completed.findViewById(R.id.btnOK).performClick();
        // OK returns to the main screen; that intent is only checked, and the existing main is
        // reused for the next round.
        nextIntent(completed, MainActivity_.class);
        main.findViewById(R.id.tileStartTraining).performClick();
        query = next(main, QueryLevelSelectionActivity_.class);
        query.findViewById(R.id.btnContinueProgress).performClick();
        // Continue now starts a workout with level number 7 and day id 0, matching the level the
        // test placed the user at.
        Intent workout = nextIntent(query, WorkoutActivity_.class);
        assertEquals(7, workout.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(0, workout.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
    }

    @Test
    public void counterStaysWithin0And999AndShowsTheChosenCounter() {
        Activity test = startTest();
        // Minus one at zero leaves zero, and later 3 minus 5 stops at zero rather than going to
        // -2.
        click(test, R.id.btnMinusOne, 1);
        assertEquals("0", text(test, R.id.txtCounter));
        click(test, R.id.btnPlusOne, 3);
        click(test, R.id.btnMinusFive, 1);
        assertEquals("0", text(test, R.id.txtCounter));
        // 201 taps of plus five would make 1005, so the counter is capped at 999.
        click(test, R.id.btnPlusFive, 201);
        assertEquals("999", text(test, R.id.txtCounter));

        // A fresh test screen is built after the change so that it shows the digit images.
        AppConfig_.getInstance_(main).setCustomCountdownClockEnabled(true);
        test = startTest();
        // With the setting on, the plain counter view is hidden and the digit-image view shows
        // instead.
        assertEquals(View.GONE, test.findViewById(R.id.layoutCounterView).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.digitalCounterView).getVisibility());
        click(test, R.id.btnPlusFive, 8);
        click(test, R.id.btnPlusOne, 2);
        // 8 fives plus 2 ones make 42, so digit1 shows the tens digit 4 and digit2 the ones digit
        // 2.
        assertEquals(R.drawable.digit4, digit(test, R.id.digit1));
        assertEquals(R.drawable.digit2, digit(test, R.id.digit2));
    }

    @Test
    public void aboveTheTopLevelIsTheLastWorkout() {
        // A result of 101 leads to the what-next screen instead of the completed screen, with the
        // max-passed layout shown.
        Activity screen = next(completeTestWith(101), WhatNextActivity_.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutTestMaxPassed).getVisibility());
        // Continue opens the top level's last workout, not its test
        Intent workout = TrainingTest.continueProgress(main);
        assertEquals(WorkoutActivity_.class.getName(), workout.getComponent().getClassName());
        assertEquals(12, workout.getIntExtra(WorkoutActivity_.LEVEL_NUMBER_EXTRA, -1));
        assertEquals(2, workout.getIntExtra(WorkoutActivity_.DAY_ID_EXTRA, -1));
    }

    private Activity startTest() {
        return Robolectric.buildActivity(TestActivity_.class, TestActivity_.intent(main).get()).setup().get();
    }

    private Activity completeTestWith(int count) {
        Activity test = startTest();
        // Splits count into taps: 101 gives 101 / 5 = 20 taps of plus five and 101 % 5 = 1 tap of
        // plus one.
        click(test, R.id.btnPlusFive, count / 5);
        click(test, R.id.btnPlusOne, count % 5);
        test.findViewById(R.id.btnCompleted).performClick();
        return test;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds and fully sets up the target screen from the intent the previous screen started,
        // after nextIntent has checked its class.
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    private static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        // If the screen started nothing, this is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(Activity activity, int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private static int digit(Activity activity, int id) {
        // Drawables are compared by the resource id Robolectric records when one is loaded, since
        // the images have no text to read.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
