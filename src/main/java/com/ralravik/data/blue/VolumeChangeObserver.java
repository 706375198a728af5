/*
 * Links the phone's music volume and the watch. The constructor reads the music stream's maximum
 * into the shared maxVolume, which getVolumeNum uses to turn a step count into 0-100. adjustVolume
 * moves the stream one step with the system volume UI shown. Between registerReceiver and
 * unregisterReceiver, each music-stream change is sent to the connected watch as a one-byte
 * percentage.
 */
package com.ralravik.data.blue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.proxy.BleFactory;

/**
 * The phone's music volume for the watch's music screen: the watch's volume keys step it
 * (adjustVolume), the watch reads it on the 0-100 scale (getVolumeNum), and a change made on the
 * phone is sent to the watch (music command 10) while it is connected.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Shared by all instances and by the static getVolumeNum. It is 15 until a constructor reads a
     * positive maximum, and the most recently constructed instance sets it.
     */
    private static int maxVolume = 15;

    private final Context context;
    private final AudioManager audioManager;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;
    private boolean registered;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) > 0) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * The music stream's volume as a percentage of its maximum.
     */
    public static int getVolumeNum(int volume) {
        // Integer division truncates: volume 7 with maximum 15 gives 700 / 15 = 46, and volume 15
        // gives 100.
        return volume * 100 / maxVolume;
    }

    public int getCurrentMusicVolume() {
        // Without an AudioManager the volume reads as 0.
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * One step up (direction > 0) or down.
     */
    public void adjustVolume(int direction) {
        if (audioManager == null) {
            return;
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void registerReceiver() {
        // The flag keeps a second call from registering a second receiver, and it makes
        // unregisterReceiver do nothing when no receiver is registered.
        if (registered) {
            return;
        }
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeBroadcastReceiver, filter);
        registered = true;
    }

    public void unregisterReceiver() {
        if (registered) {
            context.unregisterReceiver(volumeBroadcastReceiver);
            registered = false;
        }
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Volume broadcasts also come for other streams. Only those whose stream extra is the
            // music stream go on, and a missing extra reads as -1 and is dropped.
            if (!VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    || intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            // Nothing is sent while the watch is not connected; the volume is read fresh again on
            // the next change.
            if (BleFactory.getInstance(context).getK6Proxy().isConnectOK()) {
                // The percentage is 0-100, so it fits in one byte.
                byte[] volume = {(byte) (getVolumeNum(getCurrentMusicVolume()) & 0xFF)};
                BleFactory.getInstance(context).getK6Proxy().getSendHelper()
                        .sendK6_DATA_TYPE_MUSIC_CONTROL(new K6_DATA_TYPE_MUSIC_CONTROL(10, volume));
            }
        }
    }
}
