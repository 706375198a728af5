/*
 * Opens the sedentary reminder screen with its switch on, switches it off and idles the main
 * looper so the screen's send runs. It then checks three things: the settings block is hidden, the
 * last K6_SittingRemind the simulated watch got carries switch flag 0, and the copy stored under
 * SITTING_REMIND says the same.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.CompoundButton;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_SittingRemind;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.remind.SedentaryRemindActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sedentary reminder switched off on its screen is sent to the watch as the SDK's struct and
 * kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SedentaryRemindTest {

    @Test
    public void switchedOffReminderIsSentAndStored() {
        SimK6Watch watch = WatchLink.connect();
        SedentaryRemindActivity screen = Robolectric.buildActivity(SedentaryRemindActivity.class).setup().get();
        CompoundButton remind = screen.findViewById(R.id.sw_sitting_remind);
        // The screen opens with the reminder on, so setChecked(false) is a real change that fires
        // the switch's listener.
        assertEquals(true, remind.isChecked());

        remind.setChecked(false);
        WatchLink.idle();

        assertEquals(View.GONE, screen.findViewById(R.id.all_ll).getVisibility());
        CEDevData sent = WatchLink.lastReceived(watch, K6_SittingRemind.DATA_TYPE);
        assertNotNull(sent);
        assertEquals(0, new K6_SittingRemind(sent.getData()).getSwitch_flag());
        assertEquals(0, ((K6_SittingRemind) SharedPreferenceUtils.readObject(screen, "SITTING_REMIND")).getSwitch_flag());
    }
}
