/*
 * Opens the do-not-disturb screen on a connected simulated watch, starting from a switch that is
 * off and an empty window list, then turns the switch on. One window row appears, a K6_NoDisturb
 * frame reaches the watch, and the switch state is kept in preferences.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Switch;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_NoDisturb;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.ralravik.App;
import com.ralravik.activity.device.DeviceNoDisturbActivity;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Do not disturb: switched on, the window is sent to the watch with the switch state and the
 * state is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NoDisturbTest {

    @Test
    public void switchedOnWindowIsSentAndKept() {
        SimK6Watch watch = WatchLink.connect();
        DeviceNoDisturbActivity screen = Robolectric.buildActivity(DeviceNoDisturbActivity.class).setup().get();
        Switch onOff = screen.findViewById(R.id.sw_no_disturb);
        assertFalse(onOff.isChecked());
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_nodisturb)).getAdapter().getCount());

        // Turning the switch on is enough to add a window; the test adds no row itself, so the
        // single row comes from the screen.
        onOff.setChecked(true);
        WatchLink.idle();

        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_nodisturb)).getAdapter().getCount());
        CEDevData sent = WatchLink.lastReceived(watch, K6_NoDisturb.DATA_TYPE);
        // Byte 0 follows the switch and is 1 for on, while byte 1 must be 23 for the window the
        // screen added by itself.
        assertEquals(1, sent.getData()[0]);
        assertEquals(23, sent.getData()[1]);
        assertTrue(SharedPreferenceUtils.getInstance().getNoDisturbSwitch());
    }
}
