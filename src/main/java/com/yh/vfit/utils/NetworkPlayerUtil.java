/*
 * Declares a class holding one private MediaPlayer field and no methods.
 */
package com.yh.vfit.utils;

import android.media.MediaPlayer;

public class NetworkPlayerUtil {
    private MediaPlayer mediaPlayer;
}
