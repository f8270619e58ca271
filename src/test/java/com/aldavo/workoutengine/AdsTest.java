/*
 * Robolectric tests for the banner screens, the workout screen's interstitial and the remove-ads
 * screen. The first test runs with no purchase stored: banners are visible, the workout screen
 * asks for an interstitial on create, a finished workout leads to WorkoutCompletedActivity_, and
 * each payment option only shows a toast. The second test stores the purchase flag first, then
 * expects hidden banners, no interstitial request and the same completed screen.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.StringBuilderPrinter;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.aldavo.workoutengine.activities.AboutActivity_;
import com.aldavo.workoutengine.activities.ChartActivity_;
import com.aldavo.workoutengine.activities.FaqActivity_;
import com.aldavo.workoutengine.activities.HowToTrainActivity_;
import com.aldavo.workoutengine.activities.LogActivity_;
import com.aldavo.workoutengine.activities.RemoveAdsActivity_;
import com.aldavo.workoutengine.activities.SelectLevelActivity_;
import com.aldavo.workoutengine.activities.TestActivity_;
import com.aldavo.workoutengine.activities.WarmUpActivity_;
import com.aldavo.workoutengine.activities.WhatNextActivity_;
import com.aldavo.workoutengine.activities.WorkoutActivity_;
import com.aldavo.workoutengine.activities.WorkoutCompletedActivity_;
import com.aldavo.workoutengine.data_services.DataManagementService_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.LevelsCollection_;
import com.aldavo.workoutengine.model.Workout;
import com.aldavo.workoutengine.model.WorkoutDate;
import com.aldavo.workoutengine.utils.AppConfig_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

/** Job 22: banners through the ad stand-in, the workout's interstitial, and Remove ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        app = RuntimeEnvironment.getApplication();
        // The log and statistics screens show their banner once there is a logged workout.
        DataManagementService_.getInstance_(app).saveWorkoutData(new WorkoutDate(new Date(),
                new Workout(WorkoutType.PUSH_UPS, Arrays.asList(10, 8, 6), false, 60, 1)));
    }

    @Test
    public void bannersShowTheWorkoutEndsOnTheNoAdPathAndRemovalStaysUnpaid() {
        for (Intent intent : bannerScreens()) {
            AdView banner = open(intent).findViewById(R.id.adView);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
        // Drains the work queued by the banner screens, including the workout screen opened from
        // bannerScreens(), so the looper dump below shows only what the next workout screen
        // queues.
        shadowOf(Looper.getMainLooper()).idle();

        // Only create() runs before the check, so a queued interstitial answer is still pending in
        // the looper; the remaining lifecycle steps follow after it.
        ActivityController<WorkoutActivity_> workout = Robolectric.buildActivity(WorkoutActivity_.class, workout()).create();
        assertTrue(interstitialRequested());
        workout.start().resume().visible();
        // finish() returns the first activity the session starts, and it must be the completed
        // screen.
        assertEquals(WorkoutCompletedActivity_.class.getName(), finish(workout.get()).getComponent().getClassName());

        Activity removeAds = open(RemoveAdsActivity_.intent(app).get());
        int[] options = {R.id.paymentOptionMonthly, R.id.paymentOptionYearly, R.id.paymentOptionOneTime};
        String[] messages = {"Payment Monthly clicked", "Payment Yearly clicked", "One-time payment clicked"};
        // options and messages are paired by index: the monthly option must produce the first
        // message, and so on.
        for (int i = 0; i < options.length; i++) {
            removeAds.findViewById(options[i]).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
        }
        // Clicking a payment option only shows a toast, so the purchase flag keeps its default
        // false.
        assertFalse(AppConfig_.getInstance_(app).isRemoveAdsPurchased());
    }

    @Test
    public void storedRemovalHidesBannersAndRequestsNoInterstitial() {
        // commit() writes synchronously, so the flag is stored before any screen opens; it only
        // counts if PUSH_UPS is the type AppConfig resolves from application_id.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putBoolean(WorkoutType.PUSH_UPS.getPurchaseRemoveAdsKey(), true).commit();

        for (Intent intent : bannerScreens()) {
            AdView banner = open(intent).findViewById(R.id.adView);
            assertEquals(View.GONE, banner.getVisibility());
        }
        ActivityController<WorkoutActivity_> workout = Robolectric.buildActivity(WorkoutActivity_.class, workout()).create();
        assertFalse(interstitialRequested());
        workout.start().resume().visible();
        assertEquals(WorkoutCompletedActivity_.class.getName(), finish(workout.get()).getComponent().getClassName());
    }

    private Intent[] bannerScreens() {
        // The workout screen comes last, so its banner is checked along with the others.
        return new Intent[] {HowToTrainActivity_.intent(app).get(), AboutActivity_.intent(app).get(),
                WarmUpActivity_.intent(app).get(), FaqActivity_.intent(app).get(),
                WhatNextActivity_.intent(app).maxExceeded(false).get(), SelectLevelActivity_.intent(app).get(),
                ChartActivity_.intent(app).get(), LogActivity_.intent(app).get(), TestActivity_.intent(app).get(),
                workout()};
    }

    private Intent workout() {
        return WorkoutActivity_.intent(app).workout(LevelsCollection_.getInstance_(app).getWorkout(1, 0))
                .levelNumber(1).dayId(0).get();
    }

    private static Activity open(Intent intent) {
        try {
            // The class comes from the intent's component so one helper can open any screen;
            // setup() drives it through create, start, resume and visible.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Skips the warm-up and the rests and confirms each set until the session starts its next screen. */
    private static Intent finish(Activity workout) {
        // Each pair is a mode container and the button to press while it is visible; in each step
        // only the first visible mode gets a click.
        int[][] buttons = {{R.id.warmUpModeController, R.id.btnSkip}, {R.id.restModeController, R.id.btnSkip},
                {R.id.workModeController, R.id.btnContinue}};
        Intent next = null;
        // Capped at 50 clicks, so a session that never starts another screen returns null instead
        // of looping forever.
        for (int step = 0; step < 50 && next == null; step++) {
            for (int[] button : buttons) {
                View mode = workout.findViewById(button[0]);
                if (mode.getVisibility() == View.VISIBLE) {
                    mode.findViewById(button[1]).performClick();
                    break;
                }
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is seen
            // only once.
            next = shadowOf(workout).getNextStartedActivity();
        }
        return next;
    }

    /**
     * The ad stand-in answers each interstitial load on the main looper: before the looper runs, a pending answer
     * (shown by the looper's dump) is a request.
     */
    private static boolean interstitialRequested() {
        StringBuilder queue = new StringBuilder();
        Looper.getMainLooper().dump(new StringBuilderPrinter(queue), "");
        // A match anywhere in the dumped text counts, so any queued message that mentions
        // InterstitialAd makes this true.
        return queue.indexOf(InterstitialAd.class.getName()) >= 0;
    }
}
