/*
 * Plays one stored track from the private "profile" directory while cycling animation frames and
 * offering conch, bell, repeat, settings and falling-flower controls. onCreate binds the views,
 * starts the frame animation, shows the repeat counter from preferences, and closes the screen if
 * the file named by the "fileN" extra is missing or can't be set as the player's source. Otherwise
 * it prepares the MediaPlayer asynchronously, wires the listener classes, resets the
 * falling-flower preference, loads banner and interstitial ads, takes a wake lock and listens to
 * call state. onBackPressed and onDestroy release the player and set it to null so that neither
 * releases it twice.
 */
package com.dordador.durga;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.IOException;

public class PlayChalisaActivity extends AppCompatActivity {

    /**
     * Null until onCreate gets past the file checks, and set back to null after each release.
     */
    MediaPlayer mediaPlayer = null;
    MediaPlayer shankhPlayer = null;
    MediaPlayer bellPlayer = null;
    ImageView playButton;
    ImageView flowersButton;
    private ImageView shankhButton;
    private ImageView animView;
    private ImageView bellButton;
    private ImageView repeatButton;
    private ImageView settingsButton;
    private TextView movingText;
    TextView countText;
    LinearLayout hsvContainer;
    private RadioGroup radioGroup;
    private FlowerView flowersView;
    /**
     * Mirrors the "falling_flower" preference; onCreate writes false to both.
     */
    boolean fallingFlowers = false;
    boolean repeatPanelShown = false;
    /**
     * The first number in the counter text, starting at 1, as in " Playing 1/11".
     */
    int mantraIndex = 1;
    String fileName = "";
    int playCount = 0;
    NativeExpressAdView adView;
    InterstitialAd interstitialAd;
    private PowerManager.WakeLock wakeLock;
    private PlayChalisaPhoneStateListener phoneStateListener;

    /**
     * Frames for animView, used in this order. animateImage takes an index into this array, so an
     * index passed with it must stay between 0 and 7.
     */
    int[] imageIds = new int[]{R.drawable.k1, R.drawable.k2, R.drawable.k3, R.drawable.k4, R.drawable.k5, R.drawable.k6, R.drawable.k7, R.drawable.k8};

    /**
     * interstitialAd must already exist and have its ad unit id; onCreate calls this only after
     * both.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows one frame: it sets frames[index] and fades it in. The next step is left to
     * ImageFrameAnimationListener, which gets the same array, index and loop flag. index must be a
     * valid index into frames.
     */
    final void animateImage(final ImageView anim, final int[] frames, final int index, final boolean loop) {
        // The view is hidden first so the new frame only shows through the fade-in, and the
        // listener is attached after the set is bound to the view.
        anim.setVisibility(View.INVISIBLE);
        anim.setImageResource(frames[index]);
        Animation anims = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Here is the trick - using animation set
        final AnimationSet set = new AnimationSet(false);
        // animation to be added
        set.addAnimation(anims);
        // Set a animation listener.
        // Whenever a animation completes, it will call the listener event
        set.setRepeatCount(1);
        // start animation
        anim.setAnimation(set);
        set.setAnimationListener(new ImageFrameAnimationListener(PlayChalisaActivity.this, frames, index, anim, loop));
    }

    /**
     * True on API level 14 and up.
     */
    @SuppressLint("NewApi")
    public static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * clearAnimation removes the attached Animation, and on ICS or later view.animate().cancel()
     * also stops any property animation running on the view.
     */
    public void stopAnimation(View view) {
        view.clearAnimation();
        if (isIcsOrLater())
            view.animate().cancel();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // requestWindowFeature has to come before setContentView; the framework throws if it is
        // called after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vandana);

        movingText = findViewById(R.id.movingtxt);
        playButton = findViewById(R.id.btn_play);
        shankhButton = findViewById(R.id.btn_shankh);
        bellButton = findViewById(R.id.btn_bell);
        repeatButton = findViewById(R.id.btn_repeat);
        flowersButton = findViewById(R.id.btn_flowers);
        animView = findViewById(R.id.img_animview);
        animateImage(animView, imageIds, 0, true);
        settingsButton = findViewById(R.id.btn_settings);
        countText = findViewById(R.id.count_txt);
        hsvContainer = findViewById(R.id.container_hsv);
        radioGroup = findViewById(R.id.rgroup);

        SharedPreferences prefs = getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        // With no stored count the default 11 is used, so the text reads " Playing 1/11".
        int totalMantraCount = prefs.getInt("totalMantraCount", 11);
        countText.setText(" Playing " + mantraIndex + "/" + totalMantraCount);

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        if (extras != null) {
            fileName = extras.getString("fileN");
        }

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // Getting here to create a folder "profile" in internal storage of device
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdir(); /* if not created, then create */
        }

        // Without a "fileN" extra fileName stays empty. When the file is absent the screen
        // finishes before any player, ad, wake lock or call listener exists.
        File file = new File(directory, fileName);
        if (!file.exists()) {
            finish();
            return;
        }
        mediaPlayer = new MediaPlayer();
        // A file that can't be opened closes the screen, as a missing one does.
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            finish();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        // A TextView scrolls marquee text only while it is selected.
        movingText.setSelected(true);
        // Listeners are set before prepareAsync so the completion and prepared callbacks are in
        // place; prepareAsync returns at once and the prepared listener runs when the source is
        // ready.
        mediaPlayer.setOnCompletionListener(new ChalisaCompletionListener(this));
        radioGroup.setOnCheckedChangeListener(new RepeatCountChangeListener(this));

        mediaPlayer
                .setOnPreparedListener(new MediaPlayerPreparedListener(this));
        mediaPlayer.prepareAsync();

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        // The button starts on the pause image while preparation is still running.
        playButton.setImageResource(R.drawable.btn_pause);


        // Each opening of this screen switches falling flowers off in the field, the stored
        // preference and the button image; commit writes synchronously.
        fallingFlowers = false;
        SharedPreferences.Editor editor = getSharedPreferences(StartActivity.prefsName,
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("falling_flower", fallingFlowers);
        flowersButton.setImageResource(R.drawable.ic_flonormal);
        repeatButton.setImageResource(R.drawable.ic_repeatpressed);
        editor.commit();

        shankhButton.setOnClickListener(new ShankhSoundClickListener(this));
        bellButton.setOnClickListener(new GhantiSoundClickListener(this));
        settingsButton.setOnClickListener(new SettingsClickListener(this));
        repeatButton.setOnClickListener(new PanelToggleClickListener(this));
        flowersButton.setOnClickListener(new FallingFlowerToggleListener(this));

        // We will get "container_flowers" here in LinearLayout,
        // for drawing Flowers
        LinearLayout flowerlayout = findViewById(R.id.container_flowers);
        // FlowerView is built in code and added to the container_flowers layout, where the flowers
        // are drawn.
        flowersView = new FlowerView(this);
        flowerlayout.addView(flowersView);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new PlayChalisaAdLoadListener(this));

        // The ad unit id is set before the first load, and loading starts as soon as the screen is
        // created.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialgoogid));
        loadInterstitialAd();
        interstitialAd
                .setAdListener(new PlayChalisaAdClosedListener(this));

        // FULL_WAKE_LOCK keeps the screen and keyboard at full brightness. It is taken once on
        // each onCreate and released in onDestroy.
        acquireWakeLock();
        phoneStateListener = new PlayChalisaPhoneStateListener(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes go to PlayChalisaPhoneStateListener; onDestroy unregisters it with
        // LISTEN_NONE.
        if (telephonyManager != null)
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen first; the player is then stopped and released, so onDestroy
        // finds it null.
        super.onBackPressed();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Acquired with no timeout, so it stays held until onDestroy releases it.
     */
    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock= powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,"");
        wakeLock.acquire();
    }

    public void onDestroy() {
        // onCreate returns early when the file can't be played, before the ads, the wake lock
        // and the call listener are made.
        if (adView != null) {
            adView.destroy();
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Registering the same listener with LISTEN_NONE stops its call-state callbacks.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && phoneStateListener != null)
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The banner ad is paused with the screen and resumed in onResume.
     */
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        adView.resume();
    }
}
