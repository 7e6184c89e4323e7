/*
 * Robolectric tests open the reading screens by clicks from StartActivity and check each page they
 * show. opened clicks a view and returns the intent it started; checkPage checks that the WebView
 * loaded the asset URL and that the asset holds the expected heading; checkReader adds the share
 * menu, the rate link and back with its animations. The chalisa, aarti and first Navratri tests
 * end by calling their interstitial listener's onAdClosed, which passes when the reload call
 * doesn't throw.
 */
package com.dordador.durga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The readers of the bundled chalisa, aarti and Navratri pages. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * The rate link for chalisa and the Navratri days; the aarti reader has its own.
     */
    private static final String SHARED_RATE = "market://details?id=com.example.aartisangrah.chalisa.hindi";

    @Test
    public void readScreenOpensChalisaAndAarti() {
        // ReadActivity is built from the intent that StartActivity's read_mantra click starts.
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class,
                opened(Robolectric.setupActivity(StartActivity.class), R.id.read_mantra)).setup().get();
        assertEquals(ReadChalisaActivity.class.getName(),
                opened(read, R.id.chalisa).getComponent().getClassName());
        assertEquals(ReadAartiActivity.class.getName(),
                opened(read, R.id.aaarti).getComponent().getClassName());
    }

    @Test
    public void chalisaShowsItsPageSharesRatesAndGoesBack() throws Exception {
        ReadChalisaActivity activity = Robolectric.setupActivity(ReadChalisaActivity.class);
        checkReader(activity, "durga_chalisa.html", "Shri Durga Chalisa", SHARED_RATE);
        // Passes when asking for the next ad doesn't throw.
        new ChalisaInterstitialListener(activity).onAdClosed();
    }

    @Test
    public void aartiShowsItsPageSharesRatesAndGoesBack() throws Exception {
        ReadAartiActivity activity = Robolectric.setupActivity(ReadAartiActivity.class);
        checkReader(activity, "durga_aarti.html", "Durga Maa Aarti",
                "market://details?id=com.example.aartisangrah");
        new ReadAartiInterstitialListener(activity).onAdClosed();
    }

    @Test
    public void eachNavratriDayOpensItsOwnPage() throws Exception {
        // read_special opens the list of nine days.
        ReadNavratriActivity days = Robolectric.buildActivity(ReadNavratriActivity.class,
                opened(Robolectric.setupActivity(StartActivity.class), R.id.read_special)).setup().get();
        int[] views = {R.id.navratrione, R.id.navratritwo, R.id.navratrithree, R.id.navratrifour,
                R.id.navratrifive, R.id.navratrisix, R.id.navratriseven, R.id.navratrieight,
                R.id.navratrinine};
        String[] names = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        // Every day opens ReadNavratriOneActivity; only the intent chooses the page.
        for (int i = 0; i < views.length; i++) {
            Intent intent = opened(days, views[i]);
            assertEquals(ReadNavratriOneActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<ReadNavratriOneActivity> controller = Robolectric.buildActivity(
                    ReadNavratriOneActivity.class, intent).setup();
            ReadNavratriOneActivity page = controller.get();
            String file = "navratri" + names[i] + ".html";
            // Only day one gets the full reader check and a recreate; the others check their page
            // alone.
            if (i == 0) {
                // Turning the screen keeps the page.
                page = controller.recreate().get();
                checkReader(page, file, "Navratri Day 1", SHARED_RATE);
                new OneInterstitialListener(page).onAdClosed();
            } else {
                // The heading counts from 1, e.g. i = 4 gives navratrifive.html with "Navratri Day
                // 5".
                checkPage(page, file, "Navratri Day " + (i + 1));
            }
        }
    }

    private static Intent opened(Activity activity, int view) {
        activity.findViewById(view).performClick();
        // getNextStartedActivity removes the intent, so each call sees only the latest start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void checkPage(Activity activity, String file, String heading) throws Exception {
        WebView web = (WebView) activity.findViewById(R.id.message_text);
        // The page must come from the bundled assets, not the network.
        assertEquals("file:///android_asset/" + file, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open(file)) {
            // With "\\A" as delimiter the whole stream is read as one token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The heading must stand as an h1, not just somewhere in the text.
            assertTrue(html.contains("<h1>" + heading + "</h1>"));
        }
    }

    /** The menu item opens a chooser for a text share of this app's store link. */
    static void checkShare(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the text is checked, so any message may come before the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.dordador.durga"));
    }

    /** The page, then share (no ad is loaded), rate, and back with the slide-left pair. */
    private static void checkReader(Activity activity, String file, String heading, String rate)
            throws Exception {
        checkPage(activity, file, heading);
        checkShare(activity, R.id.action_share);
        shadowOf(activity).clickMenuItem(R.id.action_rt);
        // The rate item opens a view of the given store link.
        assertEquals(rate, shadowOf(activity).getNextStartedActivity().getDataString());

        // Back both finishes the screen and sets the pending transition.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
