/*
 * Robolectric tests for the launcher screen: its start-up state, where its four buttons and menu
 * items lead, and how back press chooses between finishing and showing the rate dialog. The back
 * test drives several fresh activities in turn, while the stored launch count and "isFirstt" flag
 * carry over between them, so each step's expected values depend on the steps before it.
 */
package com.dordador.durga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen: start, its buttons and menu, and the rate prompt on back. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Expected data of the store intent, fired both by the rate menu item and by the dialog's
     * "rate now" button.
     */
    private static final String STORE = "market://details?id=com.dordador.durga";

    @Test
    public void startsFromTheManifestWithItsApplicationAndToolbar() {
        // setupActivity runs create, start and resume, so the toolbar and action bar are already
        // set when checked.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        AppCstVar app = (AppCstVar) activity.getApplication();
        assertEquals("http://robertsganj.in/mu74owql/", app.getPath());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Durga", toolbar.getTitle());
        assertEquals("Durga", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void buttonsOpenTheirScreensAndMenuSharesAndRates() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Parallel arrays: clicking buttons[i] must start screens[i], and each started intent is
        // checked right after its click.
        int[] buttons = {R.id.listen_mantra, R.id.read_mantra, R.id.read_special, R.id.set_alarm};
        Class<?>[] screens = {PlayActivity.class, ReadActivity.class, ReadNavratriActivity.class,
                SetActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Reuses ReadingTest's share check on this screen's share menu item.
        ReadingTest.checkShare(activity, R.id.start_share);

        shadowOf(activity).clickMenuItem(R.id.start_rt);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.start_fls);
        assertEquals("market://details?id=com.example.flowers.livewallpaper",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backFollowsTheRateRules() {
        // Online, "isFirstt" unset: the dialog shows; "no" stores 1 and false and finishes.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        // Fetched once and read after later activities too, since all of them share this
        // preference file.
        SharedPreferences prefs = activity.getSharedPreferences(StartActivity.prefsName, 0);
        activity.onBackPressed();
        // Not finishing shows that back opened the prompt instead of closing.
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_rateno).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, prefs.getInt("APP_LAUNCH_TIMES", 0));
        assertFalse(prefs.getBoolean("isFirstt", true));

        // "Yes" opens this app's store page and stores 1 and true.
        activity = Robolectric.setupActivity(StartActivity.class);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ratenow).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        assertEquals(1, prefs.getInt("APP_LAUNCH_TIMES", 0));
        assertTrue(prefs.getBoolean("isFirstt", false));

        // With "isFirstt" true, each back counts and finishes until the count passes 40.
        prefs.edit().putInt("APP_LAUNCH_TIMES", 40).commit();
        // Cleared so an earlier dialog can't satisfy or break the null check below.
        ShadowDialog.reset();
        activity = Robolectric.setupActivity(StartActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(41, prefs.getInt("APP_LAUNCH_TIMES", 0));
        assertNull(ShadowDialog.getLatestDialog());
        activity = Robolectric.setupActivity(StartActivity.class);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Showing the dialog leaves the count at 41 rather than raising it to 42.
        assertEquals(41, prefs.getInt("APP_LAUNCH_TIMES", 0));

        // Offline: the screen just finishes and nothing is counted.
        ShadowDialog.reset();
        activity = Robolectric.setupActivity(StartActivity.class);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // No active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // Still 41: the offline path neither counts nor prompts.
        assertEquals(41, prefs.getInt("APP_LAUNCH_TIMES", 0));
    }
}
