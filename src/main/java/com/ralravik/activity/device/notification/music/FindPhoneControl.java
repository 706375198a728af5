/*
 * A Runnable whose state is set before it runs; each run starts an alarm-usage ringtone with a
 * looping vibration, or stops both. The ringtone and vibrator are fetched on the first start and
 * kept in fields, so a later stop acts on the same objects that were started.
 */
package com.ralravik.activity.device.notification.music;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.ralravik.App;

/**
 * The watch's find-phone command, run on the Bluetooth service's handler: state 1 rings the
 * phone's ringtone and vibrates it, any other state stops both.
 */
public class FindPhoneControl implements Runnable {

    /**
     * Waits 0 ms, vibrates 800 ms, pauses 600 ms; repeat index 0 loops the pattern until cancel.
     */
    private static final long[] VIBRATE_PATTERN = {0, 800, 600};

    private int controlState;
    private Ringtone ringtone;
    private Vibrator vibrator;

    public int getControlState() {
        return controlState;
    }

    public void setControlState(int controlState) {
        this.controlState = controlState;
    }

    @Override
    public void run() {
        if (controlState == 1) {
            startRing();
        } else {
            stopRing();
        }
    }

    private void startRing() {
        Context context = App.getInstance();
        // Looked up once; if no default ringtone resolves it stays null and the next start tries
        // again.
        if (ringtone == null) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build());
            }
        }
        // The isPlaying check keeps a repeated start command from restarting the tone.
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
        }
    }

    private void stopRing() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        // Called even if no vibration is running; cancel on an idle vibrator has no effect.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
