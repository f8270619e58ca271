/*
 * Checks the rate-app dialog opened from the main screen's popup menu. setUp opens the menu,
 * passes the rate item straight to the menu's click listener and idles the main looper so the
 * dialog fragment is added. It then keeps the fragment's view for the tests. Five stars and OK are
 * expected to show a toast naming the store page and close everything. A lower rating closes the
 * dialog and opens the feedback dialog instead.
 */
package com.aldavo.workoutengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.DialogFragment;

import com.aldavo.workoutengine.activities.MainActivity_;
import com.aldavo.workoutengine.dialogs.RatingFeedbackDialog_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Job 15: Rate app from the workout tile's menu. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

    /**
     * Star views in display order, so index i is star number i + 1.
     */
    private static final int[] STARS = {R.id.imageStar0, R.id.imageStar1, R.id.imageStar2, R.id.imageStar3,
            R.id.imageStar4};

    private MainActivity_ main;
    private View dialog;

    @Before
    public void setUp() throws Exception {
        TestHost.startProcess();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.btnPopup).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item is handed to the listener directly instead of being tapped in the shown popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuRateApp));
        // Showing a dialog fragment commits a transaction that runs on the main looper, so it must
        // be idled before findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RateApp")).requireView();
    }

    @Test
    public void fiveStarsGiveTheStoreLink() {
        dialog.findViewById(STARS[4]).performClick();
        dialog.findViewById(R.id.txtOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Opening: market://details?id=com.aldavo.workoutengine", ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RateApp"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Feedback dialog"));
    }

    @Test
    public void starsFillUpToTheTappedOneAndALowerRatingOpensFeedback() {
        // OK stays hidden until a star is chosen, and no star starts filled.
        assertEquals(View.GONE, dialog.findViewById(R.id.txtOk).getVisibility());
        assertStars(0);

        dialog.findViewById(STARS[2]).performClick();
        assertStars(3);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtOk).getVisibility());
        // Tapping an earlier star lowers the rating, so three filled stars become one.
        dialog.findViewById(STARS[0]).performClick();
        assertStars(1);

        dialog.findViewById(R.id.txtOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RateApp"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Feedback dialog") instanceof RatingFeedbackDialog_);
        // A one-star rating must not open the store, so no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private void assertStars(int filled) {
        for (int i = 0; i < STARS.length; i++) {
            ImageView star = dialog.findViewById(STARS[i]);
            // The first filled stars use the filled image and the rest the outline.
            int expected = i < filled ? R.drawable.star : R.drawable.star_border;
            assertEquals(expected, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
    }
}
