/*
 * Full-screen playback screen: it plays the bundled "vandana.mp3" asset, fades through eight
 * animation frames and offers conch, bell, repeat, flower and settings buttons handled by separate
 * listener classes that receive this activity. The package-visible fields are the state these
 * listeners share with it, such as the players, the mantra counter and the flower flags. onCreate
 * also keeps the screen on with a wake lock and registers a call-state listener. onDestroy
 * releases both, along with the ad view and the main player, so each setup step in onCreate has a
 * matching teardown there.
 */
package com.dordador.durga;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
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

import java.io.IOException;

public class VandanaActivity extends AppCompatActivity {
    /**
     * Created in onCreate and set back to null after release, so null means no live player;
     * onBackPressed and onDestroy both check for it before releasing.
     */
    MediaPlayer player = null;
    MediaPlayer shankhPlayer = null;
    MediaPlayer bellPlayer = null;
    ImageView playButton;
    private ImageView shankhButton;
    private ImageView bellButton;
    private ImageView repeatButton;
    ImageView flowersButton;
    private ImageView settingsButton;
    private TextView movingText;
    TextView countText;
    LinearLayout hsvContainer;
    boolean fallingFlowers = false;
    private RadioGroup radioGroup;
    boolean repeatPanelShown = false;
    /**
     * One-based position shown as the first number of the "Playing n/total" text.
     */
    int mantraIndex = 1;
    private PowerManager.WakeLock wakeLock;
    private CallStateListener phoneStateListener;
    int flowerMode = 0;
    private FlowerView flowerView;
    NativeExpressAdView adView;
    InterstitialAd interstitialAd;
    private ImageView animView;
    /**
     * Eight drawable frames, indexed from animIndex, which starts at 0.
     */
    int animFrames[] = {R.drawable.k1,
            R.drawable.k2,
            R.drawable.k3,
            R.drawable.k4,
            R.drawable.k5,
            R.drawable.k6,
            R.drawable.k7,
            R.drawable.k8};
    int animIndex = 0;

    /**
     * Hides the view, sets frames[index], then fades it in with repeat count 1.
     * ImageAnimationListener receives the frames, position, view and repeat flag.
     */
    final void animateImage(ImageView moveImage, int frames[],
                            int index, boolean repeat) {

        moveImage.setVisibility(View.INVISIBLE);
        moveImage.setImageResource(frames[index]);
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(myFadeInAnimation);
        animationSet.setRepeatCount(1);
        moveImage.setAnimation(animationSet);
        animationSet.setAnimationListener(new ImageAnimationListener(this, frames, index, moveImage, repeat));

    }

    final void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each call sends a new request; onCreate sets the ad unit id before the first call.
        interstitialAd.loadAd(adRequest);
    }
    private void acquireWakeLock() {

        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and CPU on while it is held, until onDestroy.
        this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "");
        this.wakeLock.acquire();
    }
    @Override
    public void onBackPressed() {
        // super finishes the activity first; the player is then stopped, released and set to null
        // so onDestroy does not release it a second time.
        super.onBackPressed();

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vandana);

        movingText = findViewById(R.id.movingtxt);
        animView = findViewById(R.id.img_animview);

        animateImage(animView, animFrames, animIndex, true);


        playButton = findViewById(R.id.btn_play);
        shankhButton = findViewById(R.id.btn_shankh);
        bellButton = findViewById(R.id.btn_bell);
        repeatButton = findViewById(R.id.btn_repeat);
        flowersButton = findViewById(R.id.btn_flowers);

        settingsButton = findViewById(R.id.btn_settings);

        countText = findViewById(R.id.count_txt);
        hsvContainer = findViewById(R.id.container_hsv);
        radioGroup = findViewById(R.id.rgroup);

        SharedPreferences sharedPreferences = getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
        // Falls back to 11 when no total has been saved, so the first label reads " Playing 1/11".
        int totalMantraCount = sharedPreferences.getInt("totalMantraCount", 11);

        countText.setText(" Playing " + mantraIndex + "/" + totalMantraCount);

        player = new MediaPlayer();

        try {
            // An asset is a region inside the APK, so the player needs the descriptor's offset and
            // length; the descriptor is closed once setDataSource has taken them.
            AssetFileDescriptor afd = this.getAssets().openFd("vandana.mp3");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        movingText.setSelected(true);
        // The completion, prepared and repeat-count listeners are all attached before
        // prepareAsync, so none of their events can be missed.
        player.setOnCompletionListener(new MantraCompletionListener(this));
        radioGroup.setOnCheckedChangeListener(new RepeatCountListener(this));

        player.setOnPreparedListener(new PlayerPreparedListener(this));
        // Preparation finishes in the background and is reported to the prepared listener; the
        // button already shows the pause image at this point.
        player.prepareAsync();
        playButton.setOnClickListener(new PlayPauseListener(this));
        playButton.setImageResource(R.drawable.btn_pause);
        fallingFlowers = false;
        // Each opening of the screen resets the stored "falling_flower" flag to false; commit
        // writes it synchronously after the button images are set.
        SharedPreferences.Editor editor = getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean("falling_flower", fallingFlowers);

        flowersButton.setImageResource(R.drawable.ic_flonormal);

        repeatButton.setImageResource(R.drawable.ic_repeatpressed);
        editor.commit();


        shankhButton.setOnClickListener(new ShankhClickListener(this));
        bellButton.setOnClickListener(new GhantiClickListener(this));
        settingsButton.setOnClickListener(new SettingsClick(this));
        repeatButton.setOnClickListener(new ToggleVisibilityListener(this));
        flowersButton.setOnClickListener(new FlowerToggleListener(this));

        LinearLayout flowerContainer = findViewById(R.id.container_flowers);
        // The flower view is created in code and added to its container rather than declared in
        // the layout.
        flowerView = new FlowerView(this);
        flowerContainer.addView(flowerView);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new VandanaAdListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialgoogid));
        loadInterstitial();
        interstitialAd.setAdListener(new MarketAdListener(this));

        // Paired with wakeLock.release() in onDestroy, so the lock stays held for the whole life
        // of the activity.
        acquireWakeLock();
        phoneStateListener = new CallStateListener(this);
        TelephonyManager telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        // The call-state listener is registered only when the telephony service exists, and
        // onDestroy unregisters it under the same check.
        if(telephonyManager != null){
            telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    @Override
    public void onDestroy() {
        adView.destroy();
        // Releases the lock acquired in onCreate; wake locks are reference-counted, so a release
        // without a matching acquire would throw.
        wakeLock.release();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // LISTEN_NONE stops call-state callbacks to the activity once it is destroyed.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (player != null) {
            // Reached with a live player when the activity ends some other way than onBackPressed,
            // which has already released and cleared it.
            player.release();
            player = null;
        }
        super.onDestroy();

    }
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

}
