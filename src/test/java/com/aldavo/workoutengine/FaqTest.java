/*
 * Opens the FAQ screen from the main screen's popup menu and checks its list: the entries shown
 * for push-ups, the screen each entry's button starts with its extras, and the search that filters
 * the list. setUp builds a new main and FAQ activity for each test and keeps the list view. entry
 * and clickButton read that list through its adapter, so their positions refer to the list as it
 * is currently filtered.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.aldavo.workoutengine.activities.FaqActivity_;
import com.aldavo.workoutengine.activities.HowToTrainActivity_;
import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.activities.RelatedAppsActivity_;
import com.aldavo.workoutengine.activities.WarmUpActivity_;
import com.aldavo.workoutengine.activities.WhatNextActivity_;
import com.aldavo.workoutengine.enums.WorkoutType;
import com.aldavo.workoutengine.model.Faq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 11: FAQ from the workout tile's menu. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    private FaqActivity_ faq;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's click listener directly with the FAQ item; the FAQ screen is then
        // built from the intent main started.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuFaq));
        faq = Robolectric.buildActivity(FaqActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = faq.findViewById(R.id.listView);
    }

    @Test
    public void questionsForTheTypeAndTopLevelEachButtonOpensItsScreen() {
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("How to make a push ups correctly?", entry(0).getQuestion());
        assertEquals("What if I make more than 100 PUSH UPS?", entry(6).getQuestion());

        // Rows 0, 3, 5 and 6 each start their own screen; row 5 passes the workout type and row 6
        // passes maxExceeded as false.
        assertEquals(HowToTrainActivity_.class.getName(), clickButton(0).getComponent().getClassName());
        assertEquals(WarmUpActivity_.class.getName(), clickButton(3).getComponent().getClassName());
        Intent otherApps = clickButton(5);
        assertEquals(RelatedAppsActivity_.class.getName(), otherApps.getComponent().getClassName());
        assertEquals(WorkoutType.PUSH_UPS, otherApps.getSerializableExtra("workoutType"));
        Intent whatNext = clickButton(6);
        assertEquals(WhatNextActivity_.class.getName(), whatNext.getComponent().getClassName());
        // With true as the default, a false here has to come from the intent itself.
        assertEquals(false, whatNext.getBooleanExtra("maxExceeded", true));
    }

    @Test
    public void searchMatchesQuestionOrAnswerIgnoringCaseAndClearingShowsAll() {
        // Runs pending main-looper work before the action bar and its search item are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(faq.getSupportActionBar().isShowing());
        // The search field is found by appcompat's id only after the search item has been clicked.
        faq.getWindow().getDecorView().findViewById(R.id.menuSearch).performClick();
        EditText search = faq.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.search_src_text);

        // WARM matches one entry regardless of case, and the button on filtered row 0 still opens
        // the warm-up screen, so buttons follow the filtered rows.
        search.setText("WARM");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Is warm up neccesarry?", entry(0).getQuestion());
        assertEquals(WarmUpActivity_.class.getName(), clickButton(0).getComponent().getClassName());

        search.setText("Regenerat");
        // Regenerat matches three entries through question or answer text; an empty query brings
        // back all 7.
        assertEquals(3, list.getAdapter().getCount());
        search.setText("no such words");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");
        assertEquals(7, list.getAdapter().getCount());
    }

    /**
     * Casts the adapter item, so the adapter must hold Faq objects.
     */
    private Faq entry(int position) {
        return (Faq) list.getAdapter().getItem(position);
    }

    /** The row the list shows for the entry; its button starts the entry's screen. */
    private Intent clickButton(int position) {
        // Builds a new row with no recycled view and clicks its button. The started intent is
        // taken from the FAQ activity first and then from the application, so it is found from
        // either context, and null comes back if neither started one.
        ListAdapter adapter = list.getAdapter();
        adapter.getView(position, null, list).findViewById(R.id.btnMoreInfo).performClick();
        Intent next = shadowOf(faq).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
