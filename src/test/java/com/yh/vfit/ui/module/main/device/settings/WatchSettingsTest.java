/*
 * Robolectric tests showing that settings switches send their command to a simulated watch and are
 * stored in the DeviceSetting table. The first test turns on four settings, each on its own page,
 * using the helper turnOn or the temperature row's button; it then clears the greenDAO session
 * cache and reads the single stored row. The second goes from MainActivity's device tab to the
 * automatic-heart page with no settings row stored, toggles the switch on and then off, and checks
 * the stored value after each answer. Every test uses the same watch through a whole page
 * sequence, so frames add up across pages.
 */
package com.yh.vfit.ui.module.main.device.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;

/**
 * Bright screen (0x7f), automatic heart rate (0x80), temperature (0x88) and the other settings'
 * goal reminder (0x7d): each switch turned on is sent, and stored in the device's settings once the
 * watch acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchSettingsTest {

    @Test
    public void acknowledgedSettingsAreStored() {
        SimulatedWatch watch = WatchLink.connect();
        // Each page is opened and closed in turn; the watch keeps every frame it receives, so each
        // check looks for its own command number.
        turnOn(watch, "BrightScreenFragment", R.id.swi_bright_screen, 0x7f);
        turnOn(watch, "AutomaticHeartFragment", R.id.swi_automatic_heart, 0x80);
        turnOn(watch, "OtherSettingFragment", R.id.swi_compliance_reminder, 0x7d);
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "TemperatureSettingFragment")) {
            // The temperature switch is the right-hand button inside the lrtv_temperature_set row,
            // not a view with its own id.
            ViewGroup row = controller.get().findViewById(R.id.lrtv_temperature_set);
            row.findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();
            // At least one 0x88 frame must have been sent.
            assertFalse(WatchLink.commands(watch, 0x88).isEmpty());
        }

        // Clearing the session drops greenDAO's cached entities, so the query below reads the
        // stored rows rather than objects cached in memory.
        GreenDaoManager.getInstance().getDaoSession().clear();
        // greenDAO's unique() returns null for no rows and throws for more than one, so this also
        // requires exactly one settings row.
        DeviceSetting stored = GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao().queryBuilder().unique();
        // The bright-screen switch is stored as handRiseSwitch.
        assertEquals(1, stored.getHandRiseSwitch());
        assertEquals(1, stored.getHeartAutoSwitch());
        assertEquals(1, stored.getTargetRemind());
        assertEquals(1, stored.getTempSwitch());
    }

    /** Device tab > automatic heart rate card with no settings row yet: on, then off, each stored once the watch answers. */
    @Test
    public void automaticHeartCardStoresOnThenOffWithNoSettingsRow() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The idle round lets the main screen finish its start-up work before the tab is
            // tapped.
            WatchLink.idle();
            main.get().findViewById(R.id.rb_main_device).performClick();
            // The watch is connected after switching to the device tab.
            WatchLink.connect();
            WatchLink.deviceCard(main.get(), 5).performClick();
            // The card's intent is captured and built into a DeviceActivity below.
            Intent page = shadowOf(main.get()).getNextStartedActivity();
            DeviceSettingDao settings = GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao();
            // No settings row exists yet, which is the case this test covers.
            assertNull(settings.queryBuilder().unique());
            try (ActivityController<DeviceActivity> controller = Robolectric.buildActivity(DeviceActivity.class, page).setup()) {
                WatchLink.idle();
                // Each tap flips the switch, so the stored value goes to 1 after the first tap and
                // 0 after the second.
                for (int value : new int[] {1, 0}) {
                    controller.get().findViewById(R.id.swi_automatic_heart).performClick();
                    WatchLink.idle();
                    // A dialog must have been shown and must be closed once the watch answers;
                    // getLatestDialog returns null if none was shown, which fails this line.
                    assertFalse(ShadowDialog.getLatestDialog().isShowing());
                    // The cache is cleared again before each read so the second check does not see
                    // the first result.
                    GreenDaoManager.getInstance().getDaoSession().clear();
                    // The row is looked up by the current device id, so the row created for this
                    // device is checked.
                    assertEquals(value, settings.queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(DeviceManager.getInstance().getDeviceId())).unique().getHeartAutoSwitch());
                }
            }
        }
    }

    /**
     * Opens the given page, taps the switch and idles once; the page name becomes the failure
     * message, so a failing page is named.
     */
    private static void turnOn(SimulatedWatch watch, String page, int switchId, int command) {
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, page)) {
            controller.get().findViewById(switchId).performClick();
            WatchLink.idle();
            assertFalse(page, WatchLink.commands(watch, command).isEmpty());
        }
    }
}
