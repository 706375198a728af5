/*
 * Declares fields for playing PCM audio through an AudioTrack and writing to a file stream, with
 * no methods.
 */
package com.yh.vfit.utils;

import android.media.AudioTrack;

import java.io.FileOutputStream;

public class PcmPlayer {
    private static final String TAG = "PcmPlayer";
    private boolean isPlaying = false;
    private boolean isRecording = false;
    private int sampleRate;
    private int channelConfig;
    private int audioFormat;
    private AudioTrack audioTrack;
    private FileOutputStream fileOutputStream;
    private String currentFilePath;

}
