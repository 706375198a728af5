/*
 * Pushes the current track title to the connected band whenever the media session's metadata
 * changes, sent as a music-control packet built from the title's bytes.
 */
package com.ralravik.data.blue.blue_thread;

import android.media.MediaMetadata;
import android.media.session.MediaController;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.proxy.BleFactory;

public class MyMediaCallBack extends MediaController.Callback {
    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        if (metadata == null) {
            return;
        }
        metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
        String songName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);

        // Nothing is sent when the title is absent or the band link is not up; the title is
        // encoded as UTF-8, Android's default charset.
        if(songName != null && BleFactory.getInstance().getK6Proxy().isConnectOK()){
            K6_DATA_TYPE_MUSIC_CONTROL info = new K6_DATA_TYPE_MUSIC_CONTROL(7, songName.getBytes());
            BleFactory.getInstance().getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(info);
        }
    }
}
