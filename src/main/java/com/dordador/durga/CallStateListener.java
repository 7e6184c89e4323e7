/*
 * Pauses the activity's player when a call rings or is answered, and resumes it when the phone
 * goes idle. The pausedByCall flag links the two cases, so only playback that a call stopped is
 * restarted. The play button icon follows each change.
 */
package com.dordador.durga;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

    final VandanaActivity activity;
    /**
     * Set only when this listener pauses the player, and cleared when idle resumes it. If the user
     * paused before the call, it stays false and idle leaves the player paused.
     */
    private boolean pausedByCall = false;

    CallStateListener(VandanaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Ringing and off-hook act the same way. A player that is already paused is left alone, so
        // pausedByCall stays false for it.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (activity.player != null) {
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                    pausedByCall = true;
                    activity.playButton.setImageResource(R.drawable.btn_play);
                }
            }
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            // Idle starts the player only if a call paused it, not the user.
            if (activity.player != null && pausedByCall) {
                pausedByCall = false;
                activity.player.start();
                activity.playButton.setImageResource(R.drawable.btn_pause);
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (activity.player != null) {
                if (activity.player.isPlaying()) {
                    activity.player.pause();
                    pausedByCall = true;
                    activity.playButton.setImageResource(R.drawable.btn_play);
                }
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }

}
