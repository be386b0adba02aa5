/*
 * Robolectric tests of the home screen, reached as the app reaches it: a splash run with English
 * saved, then HomeActivity built from the intent the splash started. They check the sura list and
 * its rows, opening a sura's verses, the drawer and its setting and language rows, the repeated
 * database copy, the update dialogs built from a stored ad object, and the rating dialog shown on
 * back. State passes between steps through SharedManager preferences on HostTest's context and
 * through ShadowDialog's latest dialog, so a step that shows a dialog must come before the read
 * that expects it.
 */
package com.raldeza.joz30.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.raldeza.joz30.Catch.DatabaseAdapter;
import com.raldeza.joz30.Dialogs.AutoUpdateDialog;
import com.raldeza.joz30.Dialogs.LanguageDialog;
import com.raldeza.joz30.Dialogs.RatingDialog;
import com.raldeza.joz30.Entities.Doa;
import com.raldeza.joz30.Fragments.ForceUpdateDialog;
import com.raldeza.joz30.HostTest;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class HomeActivityTest extends HostTest {

    /**
     * Market URI that the update button and a high rating must start; tests compare it with the
     * started intent's data string.
     */
    private static final String STORE = "market://details?id=com.raldeza.joz30";

    /** Runs the splash offline with English saved and builds Home from the intent it starts. */
    private ActivityController<HomeActivity> home(boolean fill) {
        // With a language saved, the splash skips server validation (see SplashActivityTest), so
        // no network answer is needed here.
        new SharedManager(context).setLanguage("en");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Longer than the splash's wait: SplashActivityTest sees nothing started at 2.5 s and Home
        // started by 3.5 s.
        idleFor(3500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Set before Home is built; nativeAdFillsARow passes true and then sees 38 list items
        // instead of 37.
        MobileAds.setTestFill(fill);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, next).setup();
        idle();
        return c;
    }

    /**
     * Scrolls first because a RecyclerView holds view holders only for laid-out rows; without the
     * scroll and idle, findViewHolderForAdapterPosition returns null for a far row and the call
     * below throws.
     */
    private static View row(HomeActivity home, int position) {
        RecyclerView rv = home.findViewById(R.id.doasRecycler);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Nothing draws here, so the drawer's slide is finished by the step a frame would run. */
    private static void settle(HomeActivity home) {
        idleFor(1000);
        // After the wait, computeScroll moves the drawer to where the elapsed time puts it, which
        // isDrawerOpen then reads.
        home.mDrawerLayout.computeScroll();
        idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSurasOpensVersesAndDrawerRowsChangeLanguage() throws Exception {
        ActivityController<HomeActivity> c = home(false);
        HomeActivity home = c.get();
        RecyclerView rv = home.findViewById(R.id.doasRecycler);
        // 37 items, An-Naba at 0 through An-Nas at 36, so no ad row is present when fill is false.
        assertEquals(37, rv.getAdapter().getItemCount());
        View first = row(home, 0);
        assertEquals("An-Naba", text(first, R.id.txt_title_doa_row));
        // In English the icon and the verse count are hidden; the Farsi checks below expect both
        // visible.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imgIco_doa_row).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.txt_count_of_verse).getVisibility());
        assertEquals("An-Nas", text(row(home, 36), R.id.txt_title_doa_row));

        // Position 1 is the second sura; its Doa reaches VersesActivity as a Serializable extra
        // under Utils.flag_doa.
        row(home, 1).performClick();
        Intent verses = shadowOf(home).getNextStartedActivity();
        assertEquals(VersesActivity.class.getName(), verses.getComponent().getClassName());
        assertEquals("An-Nazi'at", ((Doa) verses.getSerializableExtra(Utils.flag_doa)).getEn_name());

        // The menu opens the drawer; back closes it without asking for a rating.
        home.findViewById(R.id.lMenuHomeActivity).performClick();
        settle(home);
        assertTrue(home.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        settle(home);
        assertFalse(home.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        // No dialog shown at all, so back with the drawer open only closed the drawer.
        assertEquals(null, ShadowDialog.getLatestDialog());

        home.findViewById(R.id.lSetting_nav_menu).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.lLanguage_nav_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageDialog);
        // Picking Farsi applies the language to the open screen.
        dialog.findViewById(R.id.lFarsi_language_dialog).performClick();
        idle();

        // Read again from the controller, which holds the current instance if the language change
        // recreated the screen.
        home = c.get();
        View fa = row(home, 0);
        assertEquals("النبإ", text(fa, R.id.txt_title_doa_row));
        // The count of 40 agrees with the 0/40 counter VersesActivityTest shows for this sura.
        assertEquals("40 آیه", text(fa, R.id.txt_count_of_verse));
        ImageView icon = fa.findViewById(R.id.imgIco_doa_row);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The icon's image arrives after the row is bound, so it is waited for instead of asserted
        // at once.
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void failedDatabaseCopyIsMadeAgain() {
        // A folder in the database file's place makes the copy fail.
        File file = new File("/data/data/com.raldeza.joz30/databases/data_prayers.db");
        // A child folder under the database path turns that path into a directory, so no file can
        // be copied there.
        File blocker = new File(file, "x");
        file.delete();
        // mkdirs creates both the database-path folder and its child; it fails if the old database
        // file is still there, hence the delete first.
        assertTrue(blocker.mkdirs());
        try {
            new DatabaseAdapter(context);
            // A failed copy leaves the stored version at 0, which is what makes the next
            // construction copy again.
            assertEquals(0, new SharedManager(context).getDataBaseVersion());
        } finally {
            // The child goes first because File.delete does not remove a folder that is not empty;
            // the finally keeps the folder from breaking later tests.
            blocker.delete();
            file.delete();
        }
        new DatabaseAdapter(context);
        // After a good copy the adapter records version 4 and a real file stands at the path.
        assertEquals(4, new SharedManager(context).getDataBaseVersion());
        assertTrue(file.isFile());
    }

    @Test
    public void storedNewerVersionAsksForUpdate() throws Exception {
        // Each pass stores an ad object whose auto_update_version_code is 10 with the force flag
        // set, then builds a new Home that reads it.
        for (boolean force : new boolean[]{true, false}) {
            new SharedManager(context).set_ad_object(Utils.parse_ad_json("{\"is_google_admob\":false,\"autoUpdate\":"
                    + "{\"auto_update_version_code\":10,\"auto_update_isForce\":" + force + ",\"dialog_title\":\"New version\"}}"));
            HomeActivity home = home(false).get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            if (force) {
                assertTrue(dialog instanceof ForceUpdateDialog);
                // The forced dialog ignores back and stays shown.
                dialog.onBackPressed();
                assertTrue(dialog.isShowing());
            } else {
                assertTrue(dialog instanceof AutoUpdateDialog);
                assertEquals("New version", ((TextView) dialog.findViewById(R.id.title_auto_update)).getText().toString());
                // The update button of the optional dialog opens the market page.
                dialog.findViewById(R.id.lUpdate_force).performClick();
                assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
            }
        }
    }

    @Test
    public void backAsksForRatingUntilRated() throws Exception {
        HomeActivity home = home(false).get();
        // A high rating opens the market page and leaves Home running.
        rate(home, true);
        assertEquals(STORE, shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
        // Back after rating finishes at once: the shown-dialog count stays 1, the rating dialog
        // alone.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Clearing the rated flag makes the next Home ask again.
        new SharedManager(context).setStatClickRatingBar(false);
        home = home(false).get();
        // A low rating (left end of the bar) finishes Home without the market page being asserted.
        rate(home, false);
        assertTrue(home.isFinishing());
    }

    /** Presses back and releases a touch at one end of the rating dialog's bar. */
    private static void rate(HomeActivity home, boolean rightEnd) {
        home.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog);
        RatingBar bar = dialog.findViewById(R.id.ratingbar);
        // The touch x is worked out from the width; a width of 0 would put both ends at the same
        // place.
        assertTrue(bar.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x = width - 1 (right end) or x = 1 (left end), y = 1, is enough for
        // the bar to take a rating.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, rightEnd ? bar.getWidth() - 1 : 1, 1, 0));
        // Lets 600 ms pass before checking that the dialog closed itself.
        idleFor(600);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeAdFillsARow() {
        HomeActivity home = home(true).get();
        // With fill on, the Google AdMob flag is set.
        assertTrue(Constants.isGoogleAdMob);
        RecyclerView rv = home.findViewById(R.id.doasRecycler);
        // 38 = 37 suras plus one ad row, which sits at position 3.
        assertEquals(38, rv.getAdapter().getItemCount());
        assertEquals("Test ad", text(row(home, 3), R.id.ad_headline));
    }
}
