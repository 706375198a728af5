/*
 * Mirrors the phone's music-stream volume for the watch. The constructor gets the AudioManager
 * from the application context and copies the stream's maximum into the shared static maxVolume,
 * which convertVolume divides by. changeVolume and the broadcast receiver both refresh lastVolume,
 * and getVolume returns that cached value only when no AudioManager was obtained.
 * unregisterReceiver has an effect only after registerReceiver has run.
 */
package com.yh.vfit.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * The phone's music volume, which the watch reads and changes: changeVolume steps it up (1) or
 * down (-1), getVolume reads it, convertVolume turns it into the watch's 0-100 scale.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Static, so all instances and the static convertVolume share the last positive maximum read
     * by any constructor; until one runs, 15 is used.
     */
    private static int maxVolume = 15;

    private final Context context;
    private final AudioManager audioManager;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;
    private boolean registered;
    private int lastVolume;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // A maximum of zero is not stored, so convertVolume never divides by zero.
        if (audioManager != null && audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) > 0) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Volume as a percentage of the stream's maximum.
     */
    public static int convertVolume(int volume) {
        // Integer division truncates: with a maximum of 15, volume 7 gives 700 / 15 = 46, and
        // volume 15 gives 100.
        return volume * 100 / maxVolume;
    }

    public int getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : lastVolume;
    }

    /**
     * Any direction above zero raises by one step; zero or below lowers by one step.
     */
    public void changeVolume(int direction) {
        if (audioManager == null) {
            return;
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        lastVolume = getVolume();
    }

    public void registerReceiver() {
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeBroadcastReceiver, filter);
        registered = true;
    }

    public void unregisterReceiver() {
        // The flag makes a call before registerReceiver, or a second call in a row, do nothing.
        if (registered) {
            context.unregisterReceiver(volumeBroadcastReceiver);
            registered = false;
        }
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing stream-type extra reads as -1, so only broadcasts that name the music
            // stream update lastVolume.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                lastVolume = getVolume();
            }
        }
    }
}
