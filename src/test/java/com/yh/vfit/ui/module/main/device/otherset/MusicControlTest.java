package com.yh.vfit.ui.module.main.device.otherset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ble.VolumeChangeObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vfithost.SimulatedWatch;

/** Music control from the watch (0x0e): volume up raises the phone's music volume; asked for it, the phone answers the volume (0x71, key 0x0a). */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    @Test
    public void watchRaisesAndReadsPhoneVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        SimulatedWatch watch = WatchLink.connect();

        watch.sendCommand(0x0e, new byte[]{0x08});
        // the Application reads the watch's frames on EventBus's background thread
        for (int i = 0; i < 20 && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3; i++) {
            WatchLink.idle();
        }
        WatchLink.idle();
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        assertTrue(volume > 3);

        watch.sendCommand(0x0e, new byte[]{0x0a});
        for (int i = 0; i < 20 && WatchLink.commands(watch, 0x71).isEmpty(); i++) {
            WatchLink.idle();
        }
        List<byte[]> answers = WatchLink.commands(watch, 0x71);
        byte[] answer = answers.get(answers.size() - 1);
        assertEquals(0x0a, answer[0]);
        assertEquals(VolumeChangeObserver.convertVolume(volume), answer[2]);
    }
}

