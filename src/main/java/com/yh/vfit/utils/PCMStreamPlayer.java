/*
 * Holds state for streaming PCM audio to an AudioTrack from a playback thread. The only code is
 * the constructor, which binds a Handler to the main looper.
 */
package com.yh.vfit.utils;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

public class PCMStreamPlayer {

    /**
     * 播放监听
     */
    // 定义监听器接口
    public interface PlaybackListener {

    }
    private AudioTrack audioTrack;

    private Thread playbackThread;

    private volatile boolean isPlaying = false ;

    private Handler mainHandler;

    private PlaybackListener playbackListener;

    // 已写入的总字节数
    private long totalBytesWritten = 0;

    private long playbackStartTime = 0;

    // 是否是用户主动停止的
    private boolean isUserStopped = false;

    /**
     * Starts at -1, below any frame count.
     */
    private int markerFrame = -1; // 标记位置（帧数）

    private boolean markerReached = false;

    public PCMStreamPlayer() {
        // The main looper makes work posted here run on the main thread, whichever thread builds
        // the player.
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
