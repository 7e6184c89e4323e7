/*
 * Robolectric tests drive the bhajan list, the download gate and the two players through real
 * clicks, activity controllers and shadows. setUp pauses frames, gives every shadow media player a
 * 1000 ms length, and records each player created, so a test can find the newest sound player and
 * step the clock through whole plays. serve starts a local HTTP server and points the
 * application's path at it; served, servedLength and the release latch set how it answers. Its
 * handler runs on the server's thread, so the flags it writes are volatile and tests poll them
 * with waitUntil, which also moves the main looper on. checkPlayer and checkLeaving hold the
 * checks that VandanaActivity and PlayChalisaActivity share.
 */
package com.dordador.durga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The track list, the download gate and both players. */
@RunWith(RobolectricTestRunner.class)
public class ListeningTest {

    /**
     * Every MediaPlayer made during a test, in creation order, so the last entry is the newest
     * one, such as a shankh or bell player.
     */
    private final List<MediaPlayer> created = new ArrayList<>();
    /**
     * Null until serve runs; tearDown stops the server only in that case.
     */
    private HttpServer server;
    /**
     * The bytes the handler sends; serve fills byte i with (byte) i, so a stored copy can be
     * compared byte for byte.
     */
    private byte[] served;
    /**
     * How many bytes the handler sends: the full length sends everything with a Content-Length, a
     * smaller number cuts the transfer short, and a negative value sends the first 65536 bytes and
     * then waits on release before sending the rest.
     */
    private volatile int servedLength;
    /**
     * Set by the handler only after the last write and close succeed, so it stays false when the
     * client left before the rest went out.
     */
    private volatile boolean sentAll;
    /**
     * Set at the end of every handler run, whether the writes succeeded or threw.
     */
    private volatile boolean handled;
    /**
     * Opened once, by the cancel test or by tearDown; a handler in held-back mode blocks on it.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void setUp() {
        // Frames wait for the clock, so the endless slide show and flowers don't run in idle().
        ShadowChoreographer.setPaused(true);
        // Each media source lasts 1000 ms and prepares with no delay, so idling the main looper
        // for 1000 ms plays a track through once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Sound players are made inside the app, so this list is the only way the test can reach
        // them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
    }

    @After
    public void tearDown() {
        // Lets a handler still held back by a negative servedLength finish instead of blocking its
        // thread after the test ends.
        release.countDown();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void playlistOpensVandanaOrTheDownloadGate() {
        // setupActivity runs create, start and resume, so the list and its adapter are in place.
        PlayActivity activity = Robolectric.setupActivity(PlayActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.list_bhajan);
        // Five rows: row 0 is the bundled vandana, rows 1 to 4 are tracks that must be downloaded.
        assertEquals(5, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Bhor Bhai Din Char Gaya",
                ((TextView) row.findViewById(R.id.text_item)).getText().toString());

        // Row 0 skips the gate and opens the player of the bundled track directly.
        assertEquals(VandanaActivity.class.getName(), open(activity, 0).getComponent().getClassName());
        String[] files = {"durgaaarti.mp3", "bhorbhai.mp3", "chalobulawa.mp3", "tunemujhe.mp3"};
        // The exact byte length each track must have; the gate gets it as fLength and compares a
        // stored file with it.
        int[] lengths = {1922508, 1321691, 2050194, 1233348};
        // Rows start at 1 here, so files[i - 1] and lengths[i - 1] belong to row i; row 1 is
        // durgaaarti.mp3 of 1922508 bytes.
        for (int i = 1; i <= 4; i++) {
            Intent intent = open(activity, i);
            assertEquals(DdnlActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(files[i - 1], intent.getStringExtra("fileN"));
            assertEquals(lengths[i - 1], intent.getIntExtra("fLength", 0));
        }
    }

    @Test
    public void downloadGateOpensThePlayerFromStoreOrDownload() throws Exception {
        // A complete stored file opens the player at once.
        store("durgaaarti.mp3", 1922508);
        // Row 1 finds a stored file of exactly 1922508 bytes, so the gate starts the player and
        // finishes without downloading.
        DdnlActivity gate = gate(1);
        assertEquals("durgaaarti.mp3", player(gate).getStringExtra("fileN"));
        assertTrue(gate.isFinishing());

        // A download: dialog 0 shows progress, then the file is stored and the player opens.
        serve(1321691);
        // Row 2 is bhorbhai.mp3 of 1321691 bytes, the length serve just set, and nothing is
        // stored, so the gate downloads.
        gate = gate(2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        final DdnlActivity downloading = gate;
        // The download runs off the main thread, so the test polls until the gate finishes.
        waitUntil(() -> downloading.isFinishing());
        // The dialog's progress reaches 100 only when every byte has arrived.
        assertEquals(100, gate.progressDialog.getProgress());
        assertEquals("bhorbhai.mp3", player(gate).getStringExtra("fileN"));
        // The stored file must equal the served bytes exactly, not just in length.
        assertTrue(Arrays.equals(served, Files.readAllBytes(profile("bhorbhai.mp3").toPath())));

        // Offline with no stored file: the message shows and the screen closes.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports that the device is offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Row 3 (chalobulawa.mp3) is not stored in this test, so with no network the gate has
        // nothing to play.
        gate = gate(3);
        assertEquals("No network connection. Please connect and try again.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(gate.isFinishing());
        // No player was started, only the toast.
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void shortOrCancelledDownloadClosesWithoutThePlayer() throws Exception {
        // The server ends the transfer early: the file is too short, so the screen just closes.
        serve(2050194);
        // 1000 of 2050194 bytes are sent chunked, then the connection closes as if the transfer
        // had ended.
        servedLength = 1000;
        // Row 3 expects 2050194 bytes, so the 1000 received don't reach the expected length.
        DdnlActivity gate = gate(3);
        final DdnlActivity shortOne = gate;
        waitUntil(() -> shortOne.isFinishing());
        assertNull(shadowOf(gate).getNextStartedActivity());

        // Cancel while the server holds the rest back: the download stops, its file is deleted,
        // and the rest, more than the connection buffers, is never fetched.
        served = new byte[16 << 20];
        // A negative length switches the handler to held-back mode: 65536 bytes now, the remaining
        // 16 MiB minus 64 KiB only after release opens.
        servedLength = -1;
        // Both flags still hold the previous transfer's values and must be reset before this one
        // is judged.
        handled = false;
        sentAll = false;
        // Row 4 is tunemujhe.mp3; the server answers every path with the same bytes.
        gate = gate(4);
        File file = profile("tunemujhe.mp3");
        // Some bytes on disk show the download has begun and the first part has arrived before the
        // cancel.
        waitUntil(() -> file.length() > 0);
        final DdnlActivity cancelled = gate;
        ((ProgressDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog hands the click on through the main looper; the rest is sent after that.
        waitUntil(() -> cancelled.downloadTask.isCancelled());
        // With the client gone, writing the large rest fails, so sentAll stays false.
        release.countDown();
        // Waiting for handled as well ensures the handler has finished before sentAll is read.
        waitUntil(() -> cancelled.isFinishing() && handled);
        assertFalse(sentAll);
        // The partly written file is gone, so a later open won't find a short file.
        assertFalse(file.exists());
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void vandanaPlaysTheBundledTrack() {
        // Row 0's intent, the same one the list builds for the bundled track.
        Intent intent = open(Robolectric.setupActivity(PlayActivity.class), 0);
        ActivityController<VandanaActivity> controller =
                Robolectric.buildActivity(VandanaActivity.class, intent).setup();
        // The supplier reads the field each time, since back sets it to null.
        checkPlayer(controller, () -> controller.get().player);
        // A second instance, left through the lifecycle instead of back.
        ActivityController<VandanaActivity> again =
                Robolectric.buildActivity(VandanaActivity.class, intent).setup();
        checkLeaving(again, again.get().player);

        // A flower keeps its bitmap's shape, also when that is wider than tall.
        Flake flake = Flake.create(480, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        assertEquals(flake.width / 2, flake.height);
    }

    @Test
    public void chalisaPlaysTheStoredTrackAndClosesWithoutIt() throws Exception {
        // Sized to exactly 2050194 bytes, so the gate hands over to the player without
        // downloading.
        store("chalobulawa.mp3", 2050194);
        // The intent the gate started, carrying fileN for the player.
        Intent intent = player(gate(3));
        ActivityController<PlayChalisaActivity> controller = chalisa(intent).setup();
        // A stored file of the right length keeps the screen open.
        assertFalse(controller.get().isFinishing());
        checkPlayer(controller, () -> controller.get().mediaPlayer);
        ActivityController<PlayChalisaActivity> again = chalisa(intent).setup();
        checkLeaving(again, again.get().mediaPlayer);
        // A third instance kept open for the unreadable-file checks below.
        PlayChalisaActivity backed = chalisa(intent).setup().get();

        // A file that can't be opened: a press after back leaves no player, and the screen closes
        // when opened, as it does when the file is missing.
        unreadable("chalobulawa.mp3");
        // Back releases the player, so the next press has to open the file anew.
        backed.onBackPressed();
        // That open hits the registered IOException.
        backed.playButton.performClick();
        assertNull(backed.mediaPlayer);
        assertEquals(R.drawable.btn_play, imageOf(backed.playButton));
        // The same intent now fails in onCreate.
        closesAtOnce(intent);
        unreadable("tunemujhe.mp3");
        // The intent is reused with only fileN changed, so this check differs from the one before
        // only in the file.
        intent.putExtra("fileN", "tunemujhe.mp3");
        closesAtOnce(intent);
    }

    @Test
    public void closedInterstitialAsksForTheNextAndOpensTheStore() {
        VandanaActivity vandana = Robolectric.setupActivity(VandanaActivity.class);
        // Closing the ad starts a view of a store link; only its data string is checked.
        new MarketAdListener(vandana).onAdClosed();
        assertEquals("market://details?id=com.example.remedies",
                shadowOf(vandana).getNextStartedActivity().getDataString());
        PlayChalisaActivity chalisa = Robolectric.setupActivity(PlayChalisaActivity.class);
        // The chalisa player's listener does the same with its own link.
        new PlayChalisaAdClosedListener(chalisa).onAdClosed();
        assertEquals("market://details?id=com.example.ayurvedic.nuskhe.gharelu.remedy",
                shadowOf(chalisa).getNextStartedActivity().getDataString());
    }

    /** The jobs both players share: they run on the same layout. */
    private void checkPlayer(ActivityController<? extends AppCompatActivity> controller,
            Supplier<MediaPlayer> player) {
        // Both player classes are AppCompatActivity, so one method can read their shared views.
        AppCompatActivity activity = controller.get();
        // The player is prepared once the first frame lets the main looper's messages through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Read after the idle, once preparation has run.
        MediaPlayer track = player.get();
        // The track starts playing by itself after preparation.
        assertTrue(track.isPlaying());
        ImageView play = (ImageView) activity.findViewById(R.id.btn_play);
        play.performClick();
        // The play button toggles: one press pauses and shows the play icon, the next resumes and
        // shows pause.
        assertFalse(track.isPlaying());
        assertEquals(R.drawable.btn_play, imageOf(play));
        play.performClick();
        assertTrue(track.isPlaying());
        assertEquals(R.drawable.btn_pause, imageOf(play));

        // The repeat panel stores the chosen count; each completion counts one and restarts
        // until the count is reached, then the counter resets and playback stops.
        TextView count = (TextView) activity.findViewById(R.id.count_txt);
        // Before any choice the count is 11, with a leading space in the text.
        assertEquals(" Playing 1/11", count.getText().toString());
        View panel = activity.findViewById(R.id.container_hsv);
        activity.findViewById(R.id.btn_repeat).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Choosing 21 hides the panel again.
        activity.findViewById(R.id.repeat21).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // The chosen count is saved under totalMantraCount.
        assertEquals(21, prefs(activity).getInt("totalMantraCount", 0));
        // Each 1000 ms idle is one full play of the 1000 ms track, so one completion per round:
        // after the first the text reads 2/21, after the twentieth 21/21.
        for (int i = 2; i <= 21; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            assertEquals(" Playing " + i + "/21", count.getText().toString());
            assertTrue(track.isPlaying());
        }
        // The 21st completion reaches the count: the text returns to 1/21 and playback stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(" Playing 1/21", count.getText().toString());
        assertFalse(track.isPlaying());
        // Playback is restarted so the call checks below begin with the track playing.
        play.performClick();

        ImageView flowers = (ImageView) activity.findViewById(R.id.btn_flowers);
        flowers.performClick();
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // fails the check.
        assertTrue(prefs(activity).getBoolean("falling_flower", false));
        assertEquals(R.drawable.ic_flopressed, imageOf(flowers));
        flowers.performClick();
        assertFalse(prefs(activity).getBoolean("falling_flower", true));
        assertEquals(R.drawable.ic_flonormal, imageOf(flowers));

        // Each sound plays one at a time: a tap while it sounds makes no second player, and a tap
        // after it ends releases it for a new one.
        for (int id : new int[]{R.id.btn_shankh, R.id.btn_bell}) {
            // The first tap makes a new player, now the last in created.
            activity.findViewById(id).performClick();
            MediaPlayer sound = created.get(created.size() - 1);
            // It is a separate player from the track.
            assertTrue(sound != track && sound.isPlaying());
            activity.findViewById(id).performClick();
            // A second tap while it sounds adds no player.
            assertEquals(sound, created.get(created.size() - 1));
            // 1000 ms plays the sound to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            activity.findViewById(id).performClick();
            // The tap after the end has released the old player.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }

        TelephonyManager phone = (TelephonyManager) activity.getSystemService(
                Context.TELEPHONY_SERVICE);
        // A ringing call pauses the track and shows the play icon.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(track.isPlaying());
        assertEquals(R.drawable.btn_play, imageOf(play));
        // Back to idle resumes, because the pause came from the call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(track.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(track.isPlaying());
        // The call ends and the track goes on; what the user pauses stays paused through a call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(track.isPlaying());
        // A pause by the user, after which the call below must not resume the track.
        play.performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(track.isPlaying());

        activity.findViewById(R.id.btn_settings).performClick();
        assertEquals(SetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The wake lock this player took, held on to before back so its release can be checked.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        activity.onBackPressed();
        // Back sets the player field to null and ends the player.
        assertNull(player.get());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
        // Destroy releases the wake lock and stops listening for call states.
        controller.destroy();
        assertFalse(lock.isHeld());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }

    /** Leaving by another way than back releases the track and the wake lock. */
    private static void checkLeaving(ActivityController<?> controller, MediaPlayer track) {
        // The latest wake lock belongs to the instance just set up.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Leaves through pause, stop and destroy, with no back press.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
        assertFalse(lock.isHeld());
    }

    private static void unreadable(String name) {
        // ShadowMediaPlayer throws this IOException whenever that path is set as a data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(profile(name).getAbsolutePath()),
                new IOException("unreadable"));
    }

    private static ActivityController<PlayChalisaActivity> chalisa(Intent intent) {
        // Built but not started, so each caller picks the lifecycle steps.
        return Robolectric.buildActivity(PlayChalisaActivity.class, intent);
    }

    /** The screen finishes in onCreate, so it is destroyed without starting. */
    private static void closesAtOnce(Intent intent) {
        // Only create runs, since the screen finishes there.
        ActivityController<PlayChalisaActivity> controller = chalisa(intent).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    private static Intent open(PlayActivity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.list_bhajan);
        // The view is null; position and id are both the row.
        list.performItemClick(null, row, row);
        // The intent the row started, or null if none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static DdnlActivity gate(int row) {
        // A fresh list each time, because getNextStartedActivity removes the intent it returns.
        Intent intent = open(Robolectric.setupActivity(PlayActivity.class), row);
        return Robolectric.buildActivity(DdnlActivity.class, intent).setup().get();
    }

    private static Intent player(Activity gate) {
        // Fails on a null intent if the gate started nothing.
        Intent intent = shadowOf(gate).getNextStartedActivity();
        assertEquals(PlayChalisaActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static File profile(String name) {
        // The app's private profile directory, where these tests store tracks and check downloads.
        return new File(RuntimeEnvironment.getApplication().getDir("profile", Context.MODE_PRIVATE), name);
    }

    private static void store(String name, int length) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(profile(name), "rw")) {
            // setLength makes a file of that many zero bytes; only its length matters to the gate.
            file.setLength(length);
        }
    }

    /** Serves the bytes from this machine and points the app's path at it. */
    private void serve(int length) throws Exception {
        // Byte i is i mod 256, a pattern that shows if bytes are lost or reordered.
        served = new byte[length];
        for (int i = 0; i < length; i++) {
            served[i] = (byte) i;
        }
        servedLength = length;
        // Port 0 asks for any free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A transfer that ends early or is held back goes chunked, with no length.
            exchange.sendResponseHeaders(200, servedLength == served.length ? served.length : 0);
            try {
                OutputStream out = exchange.getResponseBody();
                // Held-back mode writes only the first 65536 bytes now; otherwise servedLength
                // bytes, e.g. 1000 for the short transfer.
                out.write(served, 0, servedLength < 0 ? 65536 : servedLength);
                out.flush();
                // In held-back mode the handler waits for release, then writes the rest; if the
                // client has gone, the write throws and skips sentAll.
                if (servedLength < 0) {
                    release.await();
                    out.write(served, 65536, served.length - 65536);
                }
                out.close();
                // Reached only when every write and the close succeeded.
                sentAll = true;
            } catch (Exception e) {
                // The client went away.
            }
            exchange.close();
            // Set after close on both paths, so tests know the handler is done.
            handled = true;
        });
        // The server handles requests on its own thread, not the main looper.
        server.start();
        ((AppCstVar) RuntimeEnvironment.getApplication())
                .setPath("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void waitUntil(BooleanSupplier done) {
        // Up to 1000 rounds of 20 ms looper time and 10 ms real sleep, at least 10 s of real time,
        // before giving up.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Frames wait for the clock, and a pending frame holds other messages back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        // Checked again so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

    private static int imageOf(ImageView view) {
        // The resource id the drawable was created from, matched against R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        // The same preferences file the app names in StartActivity.prefsName, opened in private
        // mode.
        return context.getSharedPreferences(StartActivity.prefsName, 0);
    }
}
