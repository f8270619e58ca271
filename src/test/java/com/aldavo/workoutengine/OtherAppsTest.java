/*
 * Checks the links to the other workout apps: the small icons on the main screen, the related-apps
 * screen's cards and what each card opens. One package is faked as installed through Robolectric's
 * package manager before the main screen is built. Its card is expected to show the installed
 * state and launch it, while a card for an absent app opens a store page. The second test opens
 * the related-apps screen directly with pull ups as its workout type and checks that the five
 * cards list the remaining types in a fixed order, each with its own colour.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.RelatedAppsActivity_;
import com.aldavo.workoutengine.enums.WorkoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Job 13: the Other apps tile and its screen. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
    }

    @Test
    public void cardsShowInstalledStateAndLaunchTheAppOrItsStorePage() {
        // Installed before the main screen is built, so the screens that follow see this package
        // as present.
        installWithLauncher("com.aldavo.squats");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Icon slots and the types they must show are matched by index.
        int[] icons = {R.id.imageIconApp0, R.id.imageIconApp1, R.id.imageIconApp2, R.id.imageIconApp3};
        WorkoutType[] iconTypes = {WorkoutType.PULL_UPS, WorkoutType.SQUATS, WorkoutType.SIT_UPS, WorkoutType.DIPS};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = main.findViewById(icons[i]);
            // Drawables are compared by the resource id Robolectric records when loading them.
            assertEquals(iconTypes[i].getIconSmallId(), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        main.findViewById(R.id.tileOtherApps).performClick();
        // The tile click starts the related-apps screen, which is built from that queued intent.
        Activity screen = Robolectric.buildActivity(RelatedAppsActivity_.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Opened from the main screen, card 1 holds squats and card 0 pull ups.
        View squats = screen.findViewById(R.id.relatedAppControl1);
        assertEquals("SQUATS", ((TextView) squats.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals(View.VISIBLE, squats.findViewById(R.id.layoutInstalledMarkup).getVisibility());
        assertEquals(View.GONE, squats.findViewById(R.id.layoutNotInstalled).getVisibility());
        View pullUps = screen.findViewById(R.id.relatedAppControl0);
        assertEquals(View.GONE, pullUps.findViewById(R.id.layoutInstalledMarkup).getVisibility());
        assertEquals(View.VISIBLE, pullUps.findViewById(R.id.layoutNotInstalled).getVisibility());

        squats.performClick();
        Intent launch = shadowOf(screen).getNextStartedActivity();
        // The installed app is opened at the launcher activity registered by installWithLauncher.
        assertEquals(new ComponentName("com.aldavo.squats", "com.aldavo.squats.Main"), launch.getComponent());
        pullUps.performClick();
        // The absent app gets a view intent for its store page instead of a launch.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.aldavo.pull_ups", store.getDataString());
    }

    @Test
    public void fiveSlotsTakeTheOtherSupportedTypesInOrder() {
        // With pull ups as the screen's type, pull ups gets no card and the other types fill the
        // five slots, shifting squats into slot 0.
        Intent intent = RelatedAppsActivity_.intent(RuntimeEnvironment.getApplication())
                .workoutType(WorkoutType.PULL_UPS).get();
        Activity screen = Robolectric.buildActivity(RelatedAppsActivity_.class, intent).setup().get();
        WorkoutType[] expected = {WorkoutType.SQUATS, WorkoutType.PUSH_UPS, WorkoutType.SIT_UPS, WorkoutType.DIPS,
                WorkoutType.BURPEES};
        int[] colours = {R.color.colorPrimaryOrange, R.color.colorPrimaryBlue, R.color.colorPrimaryRed,
                R.color.colorPrimaryViolet, R.color.colorPrimarySea};
        int[] cards = {R.id.relatedAppControl0, R.id.relatedAppControl1, R.id.relatedAppControl2,
                R.id.relatedAppControl3, R.id.relatedAppControl4};
        for (int i = 0; i < cards.length; i++) {
            View card = screen.findViewById(cards[i]);
            assertEquals(View.VISIBLE, card.getVisibility());
            assertEquals(expected[i].getName(), ((TextView) card.findViewById(R.id.txtAppName)).getText().toString());
            // each card keeps its own type's primary colour
            GradientDrawable background = (GradientDrawable) card.findViewById(R.id.layoutRoot).getBackground();
            // The colour is read from the card root's GradientDrawable, so a different background
            // type would make the cast fail.
            assertEquals(screen.getColor(colours[i]), background.getColor().getDefaultColor());
        }
    }

    private static void installWithLauncher(String packageName) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Installing the package info alone makes the package known; the activity and its
        // MAIN/LAUNCHER filter let a launch intent for the package resolve to a component.
        packageManager.installPackage(info);
        // This class name matches the component the first test expects the squats card to launch.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
    }
}
