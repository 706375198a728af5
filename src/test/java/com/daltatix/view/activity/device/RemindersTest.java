/*
 * Four Robolectric tests drive the reminder screens against the simulated watch from WatchLink.
 * Each test connects the watch, opens a screen either directly or through the main activity's
 * device tab, then changes a switch or picks a time. It then idles the main looper so the screen's
 * send reaches the watch. Each checks the last message of the reminder's data type that the watch
 * received, decoded with the SDK's own struct. For the switches it also checks the value kept in
 * shared preferences, which the screen reads on its next visit.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CALL_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_DRINK_ALARM;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_TARGET_ALARM;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.device.remind.V2DrinkRemindActivity;
import com.daltatix.view.activity.device.remind.V2MarkRemindActivity;
import com.daltatix.view.activity.device.remind.V2PhoneSwitchActivity;
import com.ralravik.App;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drink, goal (event) and call reminders: each switch turned on its screen is sent to the watch as
 * the SDK's struct and kept for the next visit (the drink switch shows while the reminder is off); a
 * drink start time picked in its time dialog is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RemindersTest {

    @Test
    public void drinkReminderStoredOffShowsItsSwitchThatTurnsItOnAndSendsIt() {
        SimK6Watch watch = WatchLink.connect();
        // Stores the drink reminder with its switch off before the screen opens, so the screen
        // starts from this stored struct and the later assertions depend on the screen reading
        // this key.
        SharedPreferenceUtils.saveObject(App.getInstance(), "EQUIPMENT_DRINKREMIND", new K6_DATA_TYPE_DRINK_ALARM(0, 8, 0, 22, 0, 1));
        V2MainActivity main = DeviceTabPagesTest.deviceTab();
        // Goes through the device tab's drink entry as a user would; DeviceTabPagesTest.open then
        // brings up the screen the main activity asked to start.
        main.findViewById(R.id.drink_remind).performClick();
        V2DrinkRemindActivity screen = DeviceTabPagesTest.open(main, V2DrinkRemindActivity.class);
        CompoundButton remind = screen.findViewById(R.id.sw_remind);
        assertFalse(remind.isChecked());
        assertTrue(remind.isShown());

        // performClick toggles the switch and runs its listener; idle then runs what the screen
        // posted to the main looper, so the message is in the watch's received list before the
        // checks.
        remind.performClick();
        WatchLink.idle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.all_ll).getVisibility());
        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_DRINK_ALARM.DATA_TYPE);
        assertNotNull(sent);
        assertEquals(1, new K6_DATA_TYPE_DRINK_ALARM(sent.getData()).getOnoff());
        assertEquals(1, ((K6_DATA_TYPE_DRINK_ALARM) SharedPreferenceUtils.readObject(screen, "EQUIPMENT_DRINKREMIND")).getOnoff());
    }

    @Test
    public void goalReminderSwitchedOffIsSentAndStored() {
        SimK6Watch watch = WatchLink.connect();
        // With no stored settings the goal screen opens with its switch on, which the next
        // assertion pins so that switching off is a real change.
        V2MarkRemindActivity screen = Robolectric.buildActivity(V2MarkRemindActivity.class).setup().get();
        CompoundButton remind = screen.findViewById(R.id.sw_remind);
        assertEquals(true, remind.isChecked());

        // setChecked(false) fires the change listener just as a tap would.
        remind.setChecked(false);
        WatchLink.idle();

        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_TARGET_ALARM.DATA_TYPE);
        assertNotNull(sent);
        assertEquals(0, new K6_DATA_TYPE_TARGET_ALARM(sent.getData()).getOnoff());
        assertEquals(0, ((K6_DATA_TYPE_TARGET_ALARM) SharedPreferenceUtils.readObject(screen, "EQUIPMENT_MARKREMIND")).getOnoff());
    }

    @Test
    public void callAlertSwitchIsSentAndStored() {
        SimK6Watch watch = WatchLink.connect();
        V2PhoneSwitchActivity screen = Robolectric.buildActivity(V2PhoneSwitchActivity.class).setup().get();
        CompoundButton phone = screen.findViewById(R.id.sw_phone);
        // Flips whatever state the screen opened with, so the switch changes whatever the
        // preferences hold at the start.
        boolean on = !phone.isChecked();

        phone.setChecked(on);
        WatchLink.idle();

        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_CALL_ALARM.DATA_TYPE);
        assertNotNull(sent);
        // Compares the whole payload with the bytes the SDK struct builds for the same flag, e.g.
        // on = true expects the bytes of new K6_DATA_TYPE_CALL_ALARM(1).
        assertArrayEquals(new K6_DATA_TYPE_CALL_ALARM(on ? 1 : 0).getBytes(), sent.getData());
        // The call switch is kept through UriSharedPreferenceUtils as 1 or 0, not as a stored
        // struct.
        assertEquals(on ? 1 : 0, UriSharedPreferenceUtils.getAppDevicePushPhone());
    }

    @Test
    public void drinkStartTimePickedInItsDialogIsSent() {
        SimK6Watch watch = WatchLink.connect();
        V2MainActivity main = DeviceTabPagesTest.deviceTab();
        main.findViewById(R.id.drink_remind).performClick();
        V2DrinkRemindActivity screen = DeviceTabPagesTest.open(main, V2DrinkRemindActivity.class);

        screen.findViewById(R.id.ll_start_time).performClick();
        // The start time dialog is the latest one shown; its left picker takes the hour and its
        // right picker the minute.
        Dialog pick = ShadowDialog.getLatestDialog();
        ((PlanPickerView) pick.findViewById(R.id.npv_select_left)).setValue(9);
        ((PlanPickerView) pick.findViewById(R.id.npv_select_right)).setValue(30);
        pick.findViewById(R.id.tv_remove_yes).performClick();
        WatchLink.idle();

        // Hour 9 and minute 30 show zero-padded as 09:30, and the same two numbers go out as the
        // struct's start hour and start minute.
        assertEquals("09:30", ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        K6_DATA_TYPE_DRINK_ALARM sent = new K6_DATA_TYPE_DRINK_ALARM(WatchLink.lastReceived(watch, K6_DATA_TYPE_DRINK_ALARM.DATA_TYPE).getData());
        assertEquals(9, sent.getStart_hour());
        assertEquals(30, sent.getStart_min());
    }
}
