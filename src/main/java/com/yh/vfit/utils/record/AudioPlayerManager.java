/*
 * Owns one ExoPlayer and the MediaSession built on it, and forwards player events to a single
 * PlayerStateListener. Position changes trigger notifyCurrentTrack, which maps the player's
 * current item index onto the URL list and reports that URL's file name. An ended state with a
 * following item makes the player seek to the next item. AudioPlaybackService reads the session,
 * the index and the URL list from here.
 */
package com.yh.vfit.utils.record;

import android.content.Context;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class AudioPlayerManager {
    private final Context context;
    private final List<String> audioUrls = new ArrayList<>(); // 音频地址列表
    private ExoPlayer player;
    private MediaSession mediaSession;

    // 定义回调接口
    public interface PlayerStateListener {
        void onTrackChanged(int index, String trackName); // 音频地址切换

        void onPlayerError(String playerMessage);        // 播放器出错类型
        void onPlaybackStateChanged(int playbackState);    // 监听播放器状态
    }

    private PlayerStateListener stateListener;

    public AudioPlayerManager(Context context) {
        // The application context is kept, so the player and session hold no activity.
        this.context = context.getApplicationContext();
        initPlayer();
    }


    /**
     * 提取文件名
     */
    public final String extractFileName(String url) {
        try {
            int startIndex = url.lastIndexOf('/');
            return url.substring(startIndex + 1);
        } catch (Exception e) {
            return "未知曲目";
        }
    }

    /**
     * -1 means no player exists.
     */
    public int getCurrentIndex() {
        if (player != null) {
            return player.getCurrentMediaItemIndex();
        }
        return -1;
    }

    public MediaSession getMediaSession() {
        return mediaSession;
    }

    /**
     * Returns a copy, so callers cannot change the list that the index lookup uses.
     */
    public List<String> getAudioUrls() {
        return new ArrayList<>(audioUrls);
    }

    /**
     * Runs from the constructor, so the player and session exist before any getter is used.
     */
    public final void initPlayer() {
        // 创建ExoPlayer实例
        player = new ExoPlayer.Builder(context).build();

        // 初始化MediaSession
        mediaSession = new MediaSession.Builder(context, player)
                .setCallback(new MediaSession.Callback() {
                })
                .build();

        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (stateListener != null) {
                    stateListener.onPlaybackStateChanged(state);
                }
                Logger.log("onPlaybackStateChanged播报大小" + player.getMediaItemCount());
                // On reaching the end with another item queued, playback moves on to that item.
                if (state == Player.STATE_ENDED && player.hasNextMediaItem()) {
                    player.seekToNext();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (stateListener != null) {
                    stateListener.onPlayerError(error.getMessage());
                }
            }


            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                notifyCurrentTrack();
            }


        });

    }

    // 通知当前音频地址
    public final void notifyCurrentTrack() {
        // Only indices inside the URL list are reported, and nothing is reported while no listener
        // is set.
        int currentIndex = player.getCurrentMediaItemIndex();
        Logger.log("onPositionDiscontinuity播报大小" + player.getMediaItemCount() + "currentIndex = " + currentIndex);
        if (currentIndex >= 0 && currentIndex < audioUrls.size() && stateListener != null) {
            String rawUrl = audioUrls.get(currentIndex);
            String fileName = extractFileName(rawUrl);
            stateListener.onTrackChanged(currentIndex, fileName);
        }
    }

}
