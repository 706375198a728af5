/*
 * Listens for broadcasts carrying track information and logs every extra. When a track name is
 * present and the proxy reports a connection, it sends that name to the watch as a music-control
 * command. It goes straight through the BleFactory's K6 proxy rather than through K6BlueTools.
 */
package com.ralravik.data.blue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.proxy.BleFactory;

public class MusicBroadcastReceiver extends BroadcastReceiver {
    BleFactory bleFactory=null;

    /**
     * The factory must be non-null, because onReceive dereferences it whenever a track is present.
     */
    public MusicBroadcastReceiver(BleFactory bleFactory) {
        this.bleFactory = bleFactory;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String artist = intent.getStringExtra("artist");
        String track = intent.getStringExtra("track");
        Log.d("test", "onReceive:    "+intent.toString());
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Log.i("IntentActivity", "key:" + key + " value:" + bundle.get(key));
            }
        }
        if (track != null && bleFactory.getK6Proxy().isConnectOK()) {
            // The track text is turned into bytes with the platform default charset.
            K6_DATA_TYPE_MUSIC_CONTROL musicControl =new K6_DATA_TYPE_MUSIC_CONTROL(7,track.getBytes());
            this.bleFactory.getK6Proxy().getSendHelper().sendK6_DATA_TYPE_MUSIC_CONTROL(musicControl);

        }

    }


}
