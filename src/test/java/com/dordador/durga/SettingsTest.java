/*
 * Robolectric tests for the settings screen, reached through StartActivity's set_alarm button:
 * vandana, wallpapers, ringtone, the alarm dialog and ScheduleBroadcastReceiver. Two test doubles
 * stand in for platform parts: the Wallpapers shadow keeps the bitmap the app sets, and
 * MediaStoreRows is a content provider registered under the media store authority that records
 * inserted rows and deletes nothing. Results are read from shared preferences, the shadow alarm
 * manager, toasts and the application's queue of started activities. setUp lowers the target SDK
 * before each test.
 */
package com.dordador.durga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The settings screen: vandana, wallpapers, ringtone, the daily alarm and its receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsTest.Wallpapers.class)
public class SettingsTest {

    /**
     * The host's own WallpaperManager shadow can't load on SDK 35 (it names an SDK 36 class), so
     * this one keeps the wallpaper that the app sets.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * The last bitmap set; static, so each test reads it only after setting one.
         */
        static Bitmap set;

        @Implementation
        protected void setResource(int id) {
            // Decoding the resource lets the test tell wallpapers apart by a pixel.
            set = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
        }
    }

    /**
     * The platform's media store for the app's own file: the host's fake refuses a delete that
     * matches nothing, where the platform deletes nothing.
     */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Inserted rows in order; row n has id n.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The id is the row count, so the first insert gets id 1, which the ringtone check
            // expects as "/1".
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            // Maps the id back to its row, id 1 to index 0, and returns the stored MIME type.
            return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes nothing and reports zero rows, whatever the selection.
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows are ever read back.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // As on a platform that refuses world-readable preferences.
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
    }

    @Test
    public void settingsOpenVandanaWallpapersAndTheAlarmDialog() {
        SetActivity activity = settings();
        // jai_hanuman opens the vandana player.
        assertEquals(VandanaActivity.class.getName(), opened(activity, R.id.jai_hanuman));
        assertEquals(ViewWallpaperActivity.class.getName(), opened(activity, R.id.wallpaper));
        activity.findViewById(R.id.alarm).performClick();
        // The alarm dialog is known by its time field text3.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.text3) != null);
    }

    @Test
    public void ringtoneCopiesTheVandanaAndMakesItTheDefault() throws Exception {
        MediaStoreRows media = new MediaStoreRows();
        // The app's media store insert lands in this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        SetActivity activity = settings();
        View progress = activity.findViewById(R.id.pb);
        assertEquals(View.GONE, progress.getVisibility());
        activity.findViewById(R.id.ringtone).performClick();
        // The click shows the bar before the copy begins.
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The copy runs off the main thread; up to 500 rounds, about 5 s, of idling and sleeping
        // until the bar is hidden again.
        for (int i = 0; i < 500 && progress.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Ringtone set", ShadowToast.getTextOfLatestToast());

        File copy = new File(Environment.getExternalStorageDirectory(),
                "com.dordador.durga/jaihanuman.mp3");
        try (InputStream asset = app.getAssets().open("vandana.mp3")) {
            // The buffer has the copy's length: readFully fails if the asset is shorter, and read
            // returning -1 shows it isn't longer.
            byte[] bundled = new byte[(int) copy.length()];
            new DataInputStream(asset).readFully(bundled);
            assertEquals(-1, asset.read());
            assertTrue(Arrays.equals(bundled, Files.readAllBytes(copy.toPath())));
        }
        ContentValues row = media.rows.get(0);
        // The row points the media store at the copied file.
        assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The system ringtone is the content URI for that path plus "/1", the id of the first
        // inserted row.
        assertEquals(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()) + "/1",
                Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    @Test
    public void alarmDialogSavesSchedulesAndUnschedules() {
        SetActivity activity = settings();
        activity.findViewById(R.id.alarm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        // Five tracks, the same as in the playlist.
        assertEquals(5, spinner.getAdapter().getCount());
        assertEquals("Tune Mujhe Bulaya Sherawaliye", spinner.getAdapter().getItem(4));
        spinner.setSelection(3);
        // The selection listener runs on the looper, and it saves Alarmindex 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, prefs().getInt("Alarmindex", 0));

        // Save with no time picked only asks for one.
        dialog.findViewById(R.id.save).performClick();
        // With no time chosen, save only shows a toast and leaves the dialog open.
        assertEquals("Set Time", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());

        TextView time = (TextView) dialog.findViewById(R.id.text3);
        time.performClick();
        // Clicking the time field opens a TimePickerDialog.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 0:00 has passed today, so the first alarm is tomorrow's, not one that fires at once.
        picker.updateTime(0, 0);
        // The positive button writes the chosen time into text3.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hour and minute are unpadded and joined by " : ".
        assertEquals("0 : 0", time.getText().toString());

        dialog.findViewById(R.id.save).performClick();
        assertTrue(prefs().getBoolean("IsAlarm", false));
        // The toast writes the time as "0:0", without spaces.
        assertEquals("Daily alarm set at 0:0", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The one alarm that save scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // It repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // Its first time is after now, i.e. the next 0:00.
        assertTrue(at.after(Calendar.getInstance()));
        assertEquals(ScheduleBroadcastReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // When it fires, the receiver opens the chosen track's screen.
        shadowOf(alarms()).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 3 was chosen but its track isn't stored in this test, so the receiver falls back
        // to VandanaActivity.
        assertEquals(VandanaActivity.class.getName(), started().getComponent().getClassName());

        activity.findViewById(R.id.alarm).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Unschedule clears IsAlarm, cancels the alarm and closes the dialog.
        dialog.findViewById(R.id.unschedule).performClick();
        assertFalse(prefs().getBoolean("IsAlarm", true));
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.alarm).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves IsAlarm as it was, already false here.
        dialog.findViewById(R.id.can).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs().getBoolean("IsAlarm", true));
    }

    @Test
    public void receiverOpensTheChosenTrackOrFallsBackToVandana() throws Exception {
        ScheduleBroadcastReceiver receiver = new ScheduleBroadcastReceiver();
        prefs().edit().putBoolean("IsAlarm", false).putInt("Alarmindex", 0).commit();
        // With IsAlarm false nothing starts, whatever the index.
        receiver.onReceive(app, new Intent());
        assertNull(started());

        prefs().edit().putBoolean("IsAlarm", true).commit();
        receiver.onReceive(app, new Intent());
        // Index 0 is the bundled vandana.
        assertEquals(VandanaActivity.class.getName(), started().getComponent().getClassName());

        String[] files = {"durgaaarti.mp3", "bhorbhai.mp3", "chalobulawa.mp3", "tunemujhe.mp3"};
        int[] lengths = {1922508, 1321691, 2050194, 1233348};
        File profile = app.getDir("profile", Context.MODE_PRIVATE);
        // For each track, a file one byte short falls back to vandana and the exact length opens
        // the player; e.g. durgaaarti.mp3 at 1922507 bytes falls back, at 1922508 it plays.
        for (int i = 1; i <= 4; i++) {
            prefs().edit().putInt("Alarmindex", i).commit();
            try (RandomAccessFile file = new RandomAccessFile(new File(profile, files[i - 1]), "rw")) {
                file.setLength(lengths[i - 1] - 1);
                receiver.onReceive(app, new Intent());
                assertEquals(VandanaActivity.class.getName(), started().getComponent().getClassName());
                file.setLength(lengths[i - 1]);
            }
            receiver.onReceive(app, new Intent());
            Intent player = started();
            assertEquals(PlayChalisaActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(files[i - 1], player.getStringExtra("fileN"));
        }

        // Index 5 is past the five tracks, so the receiver falls back to vandana.
        prefs().edit().putInt("Alarmindex", 5).commit();
        receiver.onReceive(app, new Intent());
        assertEquals(VandanaActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void wallpapersWrapRoundAndSetTheShownOne() {
        Intent intent = new Intent(app, ViewWallpaperActivity.class);
        ViewWallpaperActivity activity = Robolectric.buildActivity(ViewWallpaperActivity.class, intent)
                .setup().get();
        ImageView image = (ImageView) activity.findViewById(R.id.img_wallpaper);
        // The viewer starts on k1, set as background, and shows the swipe hint.
        assertEquals(R.drawable.k1, shadowOf(image.getBackground()).getCreatedFromResId());
        assertEquals("Swipe left or right to see all wallpapers", ShadowToast.getTextOfLatestToast());

        // A swipe from x 400 to 100 goes forward, k1 to k2.
        fling(activity, 400, 100);
        assertEquals(R.drawable.k2, shadowOf(image.getBackground()).getCreatedFromResId());
        fling(activity, 100, 400);
        fling(activity, 100, 400);
        // Two swipes back from k2 pass k1 and wrap round to k8.
        assertEquals(R.drawable.k8, shadowOf(image.getBackground()).getCreatedFromResId());
        fling(activity, 400, 100);
        fling(activity, 400, 100);
        // Two forward from k8 wrap to k1 and then k2.
        assertEquals(R.drawable.k2, shadowOf(image.getBackground()).getCreatedFromResId());

        // Done sets the shown wallpaper, k2, then finishes.
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        // The top-left pixel of the decoded bitmap tells which drawable was set.
        assertEquals(0xff_ef6c00, wallpaperColour());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(ViewWallpaperActivity.class, intent).setup().get();
        // A new viewer starts on k1; one swipe back shows k8.
        fling(activity, 100, 400);
        // Closing the ad sets the shown wallpaper and finishes too.
        new WallpaperSetAdListener(activity).onAdClosed();
        assertEquals(0xff_4e342e, wallpaperColour());
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(ViewWallpaperActivity.class, intent).setup().get();
        // Cancel finishes, with no wallpaper set.
        shadowOf(activity).clickMenuItem(R.id.menu_cancel);
        assertTrue(activity.isFinishing());
    }

    private SetActivity settings() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        // The same intent that the home screen's button builds.
        start.findViewById(R.id.set_alarm).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }

    private static String opened(SetActivity activity, int view) {
        activity.findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void fling(ViewWallpaperActivity activity, float fromX, float toX) {
        // Down, move and up, 10 ms apart at y 300; only the direction from fromX to toX differs.
        long t = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    private static int wallpaperColour() {
        return Wallpapers.set.getPixel(0, 0);
    }

    private Intent started() {
        // Activities started from the application context, as the receiver does; null when none is
        // pending.
        return shadowOf(app).getNextStartedActivity();
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private SharedPreferences prefs() {
        // The preferences file named by StartActivity.prefsName, in private mode.
        return app.getSharedPreferences(StartActivity.prefsName, 0);
    }
}
