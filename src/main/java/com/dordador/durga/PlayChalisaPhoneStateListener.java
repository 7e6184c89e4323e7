package com.dordador.durga;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Pauses the chant audio while the phone rings or a call is off-hook, and resumes it on idle
 * if a call paused it.
 */
class PlayChalisaPhoneStateListener extends PhoneStateListener {
    final PlayChalisaActivity activity;
    private boolean pausedByCall = false;

    PlayChalisaPhoneStateListener(PlayChalisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            // Phone ringing
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                pausedByCall = true;
                activity.playButton.setImageResource(R.drawable.btn_play);
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Phone idle
            if (activity.mediaPlayer != null && pausedByCall) {
                // Resumes only what a call paused, not what the user paused.
                pausedByCall = false;
                activity.mediaPlayer.start();
                activity.playButton.setImageResource(R.drawable.btn_pause);
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // A call is dialing, active or on hold
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
                pausedByCall = true;
                activity.playButton.setImageResource(R.drawable.btn_play);
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
