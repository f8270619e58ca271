/*
 * Reaches each information screen from the main screen, by tile or by popup menu item, builds it
 * from the intent main started, and checks a view or text that shows its content. The test and the
 * menu helper share the one main activity from setUp. Each getNextStartedActivity call takes the
 * next intent, so every open has to follow the click that started it.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.AboutActivity_;
import com.aldavo.workoutengine.activities.HowToTrainActivity_;
import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.RelatedAppsActivity_;
import com.aldavo.workoutengine.activities.WarmUpActivity_;
import com.aldavo.workoutengine.activities.WhatNextActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 12: How to train, Warm up, About and What next. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private MainActivity_ main;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    @Test
    public void eachInfoScreenOpensWithItsContent() {
        main.findViewById(R.id.tileHowToTrain).performClick();
        Activity howToTrain = open(HowToTrainActivity_.class, shadowOf(main).getNextStartedActivity());
        // The how-to-train screen is checked through its ad view being visible.
        assertEquals(View.VISIBLE, howToTrain.findViewById(R.id.adView).getVisibility());

        main.findViewById(R.id.tileAbout).performClick();
        Activity about = open(AboutActivity_.class, shadowOf(main).getNextStartedActivity());
        assertEquals("PUSH UPS WORKOUT", text(about.findViewById(R.id.txtAppName)));

        Activity warmUp = open(WarmUpActivity_.class, menu(R.id.menuWarmUp));
        assertEquals(View.VISIBLE, warmUp.findViewById(R.id.viewWristCirculation).getVisibility());

        Activity whatNext = open(WhatNextActivity_.class, menu(R.id.menuWhatNext));
        // What next hides the max-passed panel here, and its first line and Wednesday description
        // hold the fixed texts checked below.
        assertEquals(View.GONE, whatNext.findViewById(R.id.layoutTestMaxPassed).getVisibility());
        assertEquals("If you see this it means that you have made 100(+) repetitions, and what we can say ...",
                text(whatNext.findViewById(R.id.txtFirstLine)));
        assertEquals("MAKE WORKOUT FROM LEVEL 12",
                text(whatNext.findViewById(R.id.whatNextDayWednesday).findViewById(R.id.txtDescription)));
        // The other-apps button starts the related apps screen from the What next activity itself,
        // so the intent is read from that activity rather than from main.
        whatNext.findViewById(R.id.btnOtherApps).performClick();
        assertEquals(RelatedAppsActivity_.class.getName(),
                shadowOf(whatNext).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the popup, calls its item listener with itemId and returns the intent main then
     * started, or null if none was started.
     */
    private Intent menu(int itemId) {
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails early when the intent targets another class, then builds the activity and runs it
     * through setup.
     */
    private static Activity open(Class<? extends Activity> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts, so view must be a TextView.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
