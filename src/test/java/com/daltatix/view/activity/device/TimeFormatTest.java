/*
 * Binds and connects the simulated watch and opens the main activity on its device tab. It then
 * uses choose to pick 12-hour and then 24-hour in the format dialog. After each pick it checks the
 * stored format value and the format byte in the last time sync the watch received.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Time format from the device tab of a bound watch: the choice is kept and the watch's clock is
 * synced again in that format (byte 5 of the time sync: 0 12-hour, 1 24-hour).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TimeFormatTest {

    @Test
    public void chosenFormatIsStoredAndReachesTheWatch() {
        SimK6Watch watch = WatchLink.link();
        V2MainActivity main = WatchLink.deviceTab();
        // The connect comes after the main activity is set up; idle lets the connection work
        // posted to the main looper finish before the tab is used.
        K6BlueTools.connectDev(WatchLink.MAC);
        WatchLink.idle();
        View device = WatchLink.deviceFragment(main).getView();

        choose(watch, device, R.id.rb_12);
        assertEquals(0, SharedPreferenceUtils.readObject(main, "EQUIPMENT_TIME_TYPE2"));
        assertEquals(0, WatchLink.lastReceived(watch, K6_CESyncTime.DATA_TYPE).getData()[5]);

        choose(watch, device, R.id.rb_24);
        assertEquals(1, SharedPreferenceUtils.readObject(main, "EQUIPMENT_TIME_TYPE2"));
        assertEquals(1, WatchLink.lastReceived(watch, K6_CESyncTime.DATA_TYPE).getData()[5]);
    }

    private static void choose(SimK6Watch watch, View device, int format) {
        // Clears the watch's received list so lastReceived can only return a time sync sent for
        // this choice, not one from connecting or from the previous choice.
        watch.getReceived().clear();
        device.findViewById(R.id.time_format).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(format).performClick();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        WatchLink.idle();
    }
}
