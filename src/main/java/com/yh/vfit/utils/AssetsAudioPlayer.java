/*
 * Keeps a MediaPlayer, a Context and a log tag for playing audio; it defines no behaviour of its
 * own.
 */
package com.yh.vfit.utils;

import android.content.Context;
import android.media.MediaPlayer;

public class AssetsAudioPlayer {
    private static final String TAG = "AssetsAudioPlayer";
    private MediaPlayer mediaPlayer;
    private Context context;

}
