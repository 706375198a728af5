/*
 * Opens the three settings screens one after another against a connected simulated watch, turns
 * their switches on, then checks what the watch received and what each screen stored under its own
 * preference key. All switches are flipped before a single WatchLink.idle(), so the reads below
 * look at the last frame of each data type after every screen has had its turn. Each received
 * frame is decoded with the same SDK struct that the screens send, so the checks go through the
 * struct's getters rather than byte offsets.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.CompoundButton;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HAND_RISE_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HEART_AUTO_SWITCH;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TEMPERATURE_SETTING;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.heart.V2AutomaticHeartMonitoringActivity;
import com.daltatix.view.activity.device.liftwrist.V2LiftWristBrightActivity;
import com.daltatix.view.activity.device.temperature.V2TemperatureSettingActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Automatic heart rate, temperature measuring and lift-wrist-to-wake: each switch turned on goes to
 * the watch as the SDK's struct and is kept for the next visit (temperature with its default
 * 10-minute interval).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HealthSwitchesTest {

    @Test
    public void switchesTurnedOnAreSentAndStored() {
        SimK6Watch watch = WatchLink.connect();

        V2AutomaticHeartMonitoringActivity heart = Robolectric.buildActivity(V2AutomaticHeartMonitoringActivity.class).setup().get();
        ((CompoundButton) heart.findViewById(R.id.sw_remind)).setChecked(true);
        ((CompoundButton) heart.findViewById(R.id.sw_remind2)).setChecked(true);
        V2TemperatureSettingActivity temperature = Robolectric.buildActivity(V2TemperatureSettingActivity.class).setup().get();
        ((CompoundButton) temperature.findViewById(R.id.sw_remind)).setChecked(true);
        V2LiftWristBrightActivity wrist = Robolectric.buildActivity(V2LiftWristBrightActivity.class).setup().get();
        ((CompoundButton) wrist.findViewById(R.id.sw_remind)).setChecked(true);
        WatchLink.idle();

        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_HEART_AUTO_SWITCH.DATA_TYPE);
        // Checking for null first makes a missing frame fail here, before the struct constructor
        // is given its data.
        assertNotNull(sent);
        K6_DATA_TYPE_HEART_AUTO_SWITCH hr = new K6_DATA_TYPE_HEART_AUTO_SWITCH(sent.getData());
        assertEquals(1, hr.getAutoHROnoff());
        assertEquals(1, hr.getHr24hOnoff());
        // The stored value is read back through readObject and cast to the same struct, so the
        // preference holds the whole struct rather than separate fields.
        assertEquals(1, ((K6_DATA_TYPE_HEART_AUTO_SWITCH) SharedPreferenceUtils.readObject(heart, "EQUIPMENT_K6_DATA_TYPE_HEART_AUTO_SWITCH")).getHr24hOnoff());

        sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_TEMPERATURE_SETTING.DATA_TYPE);
        assertNotNull(sent);
        K6_DATA_TYPE_TEMPERATURE_SETTING temp = new K6_DATA_TYPE_TEMPERATURE_SETTING(sent.getData());
        assertEquals(1, temp.getEnable());
        // The interval is never touched on the screen, so the 10 the watch gets comes from the
        // screen's default.
        assertEquals(10, temp.getInterval_time());
        assertEquals(1, ((K6_DATA_TYPE_TEMPERATURE_SETTING) SharedPreferenceUtils.readObject(temperature, "EQUIPMENT_TEMPERATURE_SETTING")).getEnable());

        sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_HAND_RISE_SWITCH.DATA_TYPE);
        assertNotNull(sent);
        assertEquals(1, new K6_DATA_TYPE_HAND_RISE_SWITCH(sent.getData()).getOnoff());
        assertEquals(1, ((K6_DATA_TYPE_HAND_RISE_SWITCH) SharedPreferenceUtils.readObject(wrist, "EQUIPMENT_K6_DATA_TYPE_HAND_RISE_SWITCH")).getOnoff());
    }
}
