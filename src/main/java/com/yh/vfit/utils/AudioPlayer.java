/*
 * Wraps one MediaPlayer and passes its events on to registered listeners on the main thread. The
 * constructor builds the player and hooks its prepared, completion, error, buffering and seek
 * callbacks. Each callback records the new state through setState and posts a notify call to
 * mainHandler, whose dispatch method then loops over the listener list. A progress runnable is
 * started on prepare, re-posts itself every 100 ms while the state is STARTED, and is stopped on
 * completion or error. Because notifications are posted rather than called directly, the state
 * field has already changed when a listener hears about it.
 */
package com.yh.vfit.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <pre>
 *     description:AudioPlayer工具类
 * </pre>
 */
public class AudioPlayer{
    private static final String TAG = "AudioPlayer";
    private MediaPlayer mediaPlayer;
    /**
     * Tracks playback state. setState changes it at once on the calling thread; getDuration and
     * the progress runnable read it to decide whether the player may be queried.
     */
    private PlayerState currentState = PlayerState.IDLE;
    /**
     * Bound to the main looper, so every listener callback and every progress tick runs on the
     * main thread, in the order it was posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list, so a dispatch loop walks a snapshot and a listener that adds or
     * removes listeners during a callback causes no ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<AudioPlaybackListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * At most one progress chain is tracked here; startProgressUpdates cancels the old one before
     * posting a new instance.
     */
    private ProgressUpdateRunnable progressUpdateRunnable;
    private String currentFilePath;

    public enum PlayerState {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED,
        PAUSED, STOPPED, COMPLETED, ERROR
    }

    /**
     * Every method is invoked on the main thread through mainHandler, never directly from a
     * MediaPlayer callback.
     */
    public interface AudioPlaybackListener {
        void onStateChanged(AudioPlayer player, PlayerState oldState, PlayerState newState);
        void onProgress(AudioPlayer player, int currentPosition, int duration);
        void onPlaybackCompleted(AudioPlayer player);
        void onError(AudioPlayer player, String message, int what);
        void onPrepared(AudioPlayer player);
        void onBufferingUpdate(AudioPlayer player, int percent);
        void onSeekComplete(AudioPlayer player);
    }

    public AudioPlayer() {
        // Sets the state to IDLE, or to ERROR if the player cannot be built; that notification is
        // posted, so it reaches whichever listeners are registered by the time it runs.
        initMediaPlayer();
    }

    /**
     * 状态改变通知
     */
    private void notifyStateChanged(PlayerState oldState, PlayerState newState) {
        // Dispatch reads the listener list when the posted message runs, not when it is posted, so
        // a listener added in between still gets the event.
        mainHandler.post(() -> dispatchStateChanged(oldState, newState));
    }

    /**
     * 播放完成通知
     */
    private void notifyPlaybackCompleted() {
        mainHandler.post(this::dispatchPlaybackCompleted);
    }

    /**
     * 播放错误通知
     */
    private void notifyError(String errorMessage, int errorCode) {
        mainHandler.post(() -> dispatchError(errorMessage, errorCode));
    }

    /**
     * 播放器初始化完成通知
     */
    private void notifyPrepared() {
        mainHandler.post(this::dispatchPrepared);
    }

    /**
     * 播放进度更新通知
     */
    private void notifyProgress(int currentPosition, int duration) {
        // Values are sampled on the caller's turn and delivered in a later main-loop turn, so a
        // listener may see a position that is up to one message old.
        mainHandler.post(() -> dispatchProgress(currentPosition, duration));
    }

    /**
     * 缓冲更新通知
     */
    private void notifyBufferingUpdate(int percent) {
        mainHandler.post(() -> dispatchBufferingUpdate(percent));
    }

    /**
     * Seek完成通知
     */
    private void notifySeekComplete() {
        mainHandler.post(this::dispatchSeekComplete);
    }

    /**
     * 状态改变通知
     */
    private void dispatchStateChanged(PlayerState oldState, PlayerState newState) {
        for (AudioPlaybackListener listener : listeners) {
            listener.onStateChanged(this, oldState, newState);
        }
    }

    /**
     * 播放完成通知
     */
    private void dispatchPlaybackCompleted() {
        for (AudioPlaybackListener listener : listeners) {
            listener.onPlaybackCompleted(this);
        }
    }

    /**
     * 播放错误通知
     */
    private void dispatchError(String errorMessage, int errorCode) {
        for (AudioPlaybackListener listener : listeners) {
            listener.onError(this, errorMessage, errorCode);
        }
    }

    /**
     * 播放器初始化完成通知
     */
    private void dispatchPrepared() {
        for (AudioPlaybackListener listener : listeners) {
            listener.onPrepared(this);
        }
    }

    /**
     * 播放进度更新通知
     */
    private void dispatchProgress(int currentPosition, int duration) {
        for (AudioPlaybackListener listener : listeners) {
            listener.onProgress(this, currentPosition, duration);
        }
    }

    /**
     * 缓冲更新通知
     */
    private void dispatchBufferingUpdate(int percent) {
        for (AudioPlaybackListener listener : listeners) {
            listener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * Seek完成通知
     */
    private void dispatchSeekComplete() {
        for (AudioPlaybackListener listener : listeners) {
            listener.onSeekComplete(this);
        }
    }

    private void setState(PlayerState newState) {
        // The old value is captured before the overwrite so listeners receive the pair, for
        // example PREPARED -> COMPLETED.
        PlayerState oldState = currentState;
        currentState = newState;
        Log.d(TAG, "State changed: " + oldState + " -> " + newState);
        notifyStateChanged(oldState, newState);
    }

    private void startProgressUpdates() {
        // Cancelling first keeps a second start from running two 100 ms chains side by side.
        stopProgressUpdates();
        progressUpdateRunnable = new ProgressUpdateRunnable();
        mainHandler.post(progressUpdateRunnable);
    }

    private void stopProgressUpdates() {
        if (progressUpdateRunnable != null) {
            // removeCallbacks removes only pending posts of this exact instance, which is why the
            // reference is kept until it has been removed.
            mainHandler.removeCallbacks(progressUpdateRunnable);
            progressUpdateRunnable = null;
        }
    }

    private class ProgressUpdateRunnable implements Runnable {
        @Override
        public void run() {
            // The chain ends by simply not re-posting. Any state other than STARTED, such as
            // PAUSED or COMPLETED, stops updates until startProgressUpdates is called again.
            if (mediaPlayer != null && currentState == PlayerState.STARTED) {
                int current = getCurrentPosition();
                int duration = getDuration();
                notifyProgress(current, duration);
                // A 100 ms delay gives about ten progress events per second while playing.
                mainHandler.postDelayed(this, 100); // 每100ms更新一次进度
            }
        }
    }

    public int getCurrentPosition() {
        // Returns 0 both when there is no player and when the player throws, so callers cannot
        // tell those cases from position zero.
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getCurrentPosition();
            } catch (Exception e) {
                Log.e(TAG, "获取当前位置失败", e);
            }
        }
        return 0;
    }

    public int getDuration() {
        // The player is asked for its length only in PREPARED, STARTED or PAUSED; in any other
        // state, including COMPLETED, this returns 0.
        if (mediaPlayer != null && (currentState == PlayerState.PREPARED ||
                currentState == PlayerState.STARTED ||
                currentState == PlayerState.PAUSED)) {
            try {
                return mediaPlayer.getDuration();
            } catch (Exception e) {
                Log.e(TAG, "获取总时长失败", e);
            }
        }
        return 0;
    }

    // 辅助方法：描述错误信息
    private String describeError(int what, int extra) {
        // Every message carries the extra code. An unmatched what, for example what=7 with
        // extra=3, falls to the default and yields "播放错误 (what:7, extra:3)".
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                return "未知错误 (extra: " + extra + ")";
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                return "媒体服务器终止 (extra: " + extra + ")";
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                return "不支持渐进式播放 (extra: " + extra + ")";
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                return "媒体格式错误或文件损坏 (extra: " + extra + ")";
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return "不支持的媒体格式 (extra: " + extra + ")";
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return "操作超时 (extra: " + extra + ")";
            case MediaPlayer.MEDIA_ERROR_IO:
                return "IO错误，文件可能损坏或无法访问 (extra: " + extra + ")";
            default:
                return "播放错误 (what:" + what + ", extra:" + extra + ")";
        }
    }

    private void initMediaPlayer() {
        try {
            // Releases the previous player before replacing it, so re-initialising does not leave
            // the old native player alive.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // Each callback below sets the state before posting its own event, so onStateChanged
            // always reaches listeners ahead of the matching specific event.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(TAG, "MediaPlayer prepared successfully");
                    // The state change is posted before the prepared event, so listeners get
                    // onStateChanged before onPrepared.
                    setState(PlayerState.PREPARED);
                    notifyPrepared();
                    startProgressUpdates();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(TAG, "Playback completed");
                    setState(PlayerState.COMPLETED);
                    notifyPlaybackCompleted();
                    // The state is already COMPLETED, so the runnable would stop on its next tick
                    // anyway; removing it here drops the pending tick at once.
                    stopProgressUpdates();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    String errorMsg = describeError(what, extra);
                    Log.e(TAG, "MediaPlayer error - what: " + what + ", extra: " + extra + ", msg: " + errorMsg);

                    setState(PlayerState.ERROR);
                    notifyError(errorMsg, what);
                    stopProgressUpdates();

                    // 返回true表示已经处理了错误
                    return true; // 处理所有错误
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // The percentage from MediaPlayer is forwarded unchanged, and the player state
                    // is not touched.
                    notifyBufferingUpdate(percent);
                }
            });

            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    notifySeekComplete();
                }
            });

            setState(PlayerState.IDLE);
            Log.d(TAG, "MediaPlayer initialized successfully");
        } catch (Exception e) {
            Log.e(TAG, "初始化MediaPlayer失败", e);
            setState(PlayerState.ERROR);
            // Passes -1 as the code because this failure comes from an exception, not from a
            // MediaPlayer what value.
            notifyError("初始化播放器失败: " + e.getMessage(), -1);
        }
    }
}
