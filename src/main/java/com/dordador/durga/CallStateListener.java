package com.dordador.durga;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final VandanaActivity activity;

    CallStateListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and off-hook both pause only a running player, and the button then offers play.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (activity.player != null) {
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                    activity.playButton.setImageResource(R.drawable.btn_play);
                }
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Idle starts the player whenever one exists, whether it was paused by a call or by
            // the user.
            if (activity.player != null) {
                activity.player.start();
                activity.playButton.setImageResource(R.drawable.btn_pause);
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (activity.player != null) {
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                    activity.playButton.setImageResource(R.drawable.btn_play);
                }
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }

}
