/*
 * Player listener that drives a streaming player's queue through static accessors on
 * Mp3StreamingAudioPlayer. When a stream ends, it posts an end notice to the player's handler. It
 * then either posts completion, which marks the player finished, or plays the next queued item at
 * once. An error posts an error notice and still advances.
 */
package com.yh.vfit.utils.record;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

class Mp3StreamingAudioPlayer$1 implements Player.Listener {
    /**
     * Must be set before the listener receives events; every callback reads it.
     */
    Mp3StreamingAudioPlayer player;

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) {
            if (Mp3StreamingAudioPlayer.getCallback(player) != null) {
                Mp3StreamingAudioPlayer.getHandler(player).post(() -> {
                    onStreamFinished();
                });
            }

            if (Mp3StreamingAudioPlayer.getQueue(player).isEmpty()) {
                Mp3StreamingAudioPlayer.getHandler(player).post(() -> {
                    onPlaybackComplete();
                });
            } else {
                Mp3StreamingAudioPlayer.playNext(player);
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (Mp3StreamingAudioPlayer.getCallback(player)  != null) {
            Mp3StreamingAudioPlayer.getHandler( player).post(() -> {
                onStreamError(error);
            });
        }
        Mp3StreamingAudioPlayer.playNext(player);
    }

    public final void onStreamFinished() {
        Mp3StreamingAudioPlayer.getCallback(player).onStreamEnd();
    }

    public final void onPlaybackComplete() {
        Mp3StreamingAudioPlayer.setFinished(player,true);
        // Checked again because this runs later on the handler.
        if (Mp3StreamingAudioPlayer.getCallback(player) != null) {
            Mp3StreamingAudioPlayer.getCallback(player).onComplete();
        }
    }

    public final void onStreamError(PlaybackException error) {
        Mp3StreamingAudioPlayer.getCallback(player).onError(new Exception(error.getMessage()));
    }

}
