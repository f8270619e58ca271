/*
 * Checks the report-issue screen reached from the main screen's popup menu. Its text goes out as
 * an email intent, unless no mail app is present or the text is blank. setUp opens the menu,
 * delivers the report item to its listener and builds the screen from the intent the main screen
 * started. Each test calls installMailApp at a different point, so whether a mail app exists is
 * under the test's control.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.ReportIssueActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Job 14: Report issue from the workout tile's menu. */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueTest {

    private ReportIssueActivity_ screen;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuReportIssue));
        screen = Robolectric.buildActivity(ReportIssueActivity_.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void textIsSentAsAnEmail() {
        installMailApp();
        // Trailing spaces are sent on purpose; the expected body has them trimmed.
        send("The timer stops  ");

        Intent email = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The recipient goes in EXTRA_EMAIL as a one-element array, and the subject is built from
        // the app name string.
        assertArrayEquals(new String[] {"feedback@workout-apps.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(screen.getString(R.string.app_name) + " - report issue or suggestion",
                email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The timer stops", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAMailAppNothingIsSentAndBlankTextIsRefused() {
        // No mail app is registered yet, so this send is expected to start nothing and show no
        // toast.
        send("The timer stops");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        installMailApp();
        // Spaces and a tab only: with a mail app present, the text is refused with a toast instead
        // of being sent.
        send(" \t ");
        assertEquals("Message can not contains only tabs and spaces", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private void send(String text) {
        ((EditText) screen.findViewById(R.id.editBugOrSuggestion)).setText(text);
        screen.findViewById(R.id.btnSend).performClick();
    }

    /**
     * A mail app takes mailto: and plain sends; Robolectric resolves the send intent itself, not its mailto selector
     * as Android does.
     */
    private static void installMailApp() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName compose = new ComponentName("com.example.mail", "com.example.mail.Compose");
        packageManager.addActivityIfNotPresent(compose);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        // Implicit activity intents only match filters that declare the DEFAULT category, so both
        // filters add it.
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(compose, mailto);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        // This plain SEND filter is what lets the send intent resolve under Robolectric.
        packageManager.addIntentFilterForActivity(compose, send);
    }
}
