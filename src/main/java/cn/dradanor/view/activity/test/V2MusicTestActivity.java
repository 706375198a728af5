/*
 * A test screen whose five handlers each send one music-control broadcast through
 * MusicControl.sendMusicControlBroadcastFortest, each with its own fixed integer code. The screen
 * keeps no state.
 */
package cn.dradanor.view.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.ralravik.App;
import cn.ralravik.activity.device.notification.music.MusicControl;

import com.daltatix.vfit.R;

public class V2MusicTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_music_test);
    }


    /**
     * The handlers differ only in the integer they pass, and MusicControl interprets it. Each one
     * passes the application context instead of the activity.
     */
    public void play(View view){
        MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(),126);
    }
    public void pause(View view){
        MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(),127);


    }
    public void stop(View view){
        MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(),86);


    }
    public void next(View view){
        MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(),87);


    }
    public void previou(View view){
        MusicControl.sendMusicControlBroadcastFortest(App.getInstance().getApplicationContext(),88);


    }

}
