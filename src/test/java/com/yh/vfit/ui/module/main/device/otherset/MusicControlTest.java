/*
 * Robolectric tests of how the app answers music-control frames from a simulated watch and of how
 * the default music player is chosen on the other-settings page. The helper pressVolumeUpAt3 sets
 * the music stream to 3, connects a SimulatedWatch, sends one 0x0e frame, and idles until the
 * level moves. The two volume tests build on that state: one checks the new level and the 0x71
 * reply to a volume query, the other checks that the press raised the level by exactly one step.
 * The third test registers two players, opens the page, taps the second one, and checks the stored
 * preference, the label and the radio states.
 */
package com.yh.vfit.ui.module.main.device.otherset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.daltatix.view.activity.device.MusicControlTest.addPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ble.VolumeChangeObserver;
import com.yh.vfit.utils.PrefUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vfithost.SimulatedWatch;

/**
 * Music control from the watch (0x0e): volume up raises the phone's music volume; asked for it, the phone answers the volume (0x71, key 0x0a).
 * Other settings > Music control: with nothing stored yet, a tapped player is chosen and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    /**
     * Fetches the AudioManager of the Robolectric application; the tests set and read STREAM_MUSIC
     * through it.
     */
    private static AudioManager audio() {
        return (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    /** With the phone's music volume at 3, the watch presses volume up once; the press is let arrive. */
    private static SimulatedWatch pressVolumeUpAt3(AudioManager audio) {
        // Flags 0 asks for no volume UI. The level 3 must be set before the press, because the
        // wait loop below and the callers' checks measure the change from it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        SimulatedWatch watch = WatchLink.connect();
        watch.sendCommand(0x0e, new byte[]{0x08});
        // the Application reads the watch's frames on EventBus's background thread
        for (int i = 0; i < 20 && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 3; i++) {
            // Runs at most 20 idle rounds and stops as soon as the level leaves 3; if it never
            // changes, the helper returns quietly and the caller's assertion reports the failure.
            WatchLink.idle();
        }
        return watch;
    }

    @Test
    public void watchRaisesAndReadsPhoneVolume() {
        AudioManager audio = audio();
        SimulatedWatch watch = pressVolumeUpAt3(audio);
        // One more idle round lets any work queued after the volume change run before the level is
        // read.
        WatchLink.idle();
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Only "above 3" is required here; the exact single step is checked in
        // oneVolumeUpFromTheWatchIsOneStep.
        assertTrue(volume > 3);

        // Payload 0x0a is the volume query; the phone's answer is looked for as command 0x71.
        watch.sendCommand(0x0e, new byte[]{0x0a});
        // Waits at most 20 idle rounds for the first 0x71 frame to be recorded.
        for (int i = 0; i < 20 && WatchLink.commands(watch, 0x71).isEmpty(); i++) {
            WatchLink.idle();
        }
        List<byte[]> answers = WatchLink.commands(watch, 0x71);
        // The latest 0x71 frame is checked, so an earlier frame cannot satisfy the assertions by
        // chance.
        byte[] answer = answers.get(answers.size() - 1);
        // Byte 0 must echo the query key 0x0a and byte 2 must hold the level after convertVolume;
        // byte 1 is not checked.
        assertEquals(0x0a, answer[0]);
        assertEquals(VolumeChangeObserver.convertVolume(volume), answer[2]);
    }

    @Test
    public void oneVolumeUpFromTheWatchIsOneStep() {
        AudioManager audio = audio();
        // The returned watch is not needed; only the phone's level matters here.
        pressVolumeUpAt3(audio);
        // Five extra idle rounds give a second step time to appear if the press were applied
        // twice, so reading exactly 4 (3 + 1) proves a single step.
        for (int i = 0; i < 5; i++) {
            WatchLink.idle();
        }
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void firstTappedPlayerIsStoredAndChosen() {
        Context app = RuntimeEnvironment.getApplication();
        // The test relies on the list showing these players in this order, so that adapter
        // position 1 is org.music.two.
        addPlayer(app, "org.music.one", "One Player");
        addPlayer(app, "org.music.two", "Two Player");
        // try-with-resources closes the controller, which tears the activity down even when an
        // assertion fails.
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "OtherSettingFragment")) {
            // Tapping the row opens the player list; the idle round lets it bind before the
            // RecyclerView is looked up.
            controller.get().findViewById(R.id.lrtv_music_control).performClick();
            WatchLink.idle();
            RecyclerView list = controller.get().findViewById(R.id.rv_music_control);
            // Position 1 is the second registered player, "Two Player".
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            WatchLink.idle();

            // "" is the default when nothing is stored, so an empty result means the tap was not
            // saved.
            assertEquals("org.music.two", PrefUtil.getString(controller.get(), "MUSIC_DEFAULT", ""));
            assertEquals("Two Player", ((TextView) controller.get().findViewById(R.id.tv_musicApp_name)).getText().toString());
            // The tapped row's rb_item2 must be selected and the other row's must not, so only one
            // choice is marked.
            assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rb_item2).isSelected());
            assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_item2).isSelected());
        }
    }
}
