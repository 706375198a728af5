/*
 * Drives the habit page inside HealthActivity through its drink-water and sitting reminders. A tap
 * on an entry opens that reminder, and switchOn clicks its row's switch. Each test then checks the
 * frame SimulatedWatch received and the row that reached the greenDAO tables. lastCommand reads
 * what was sent, while drinkReminds and sittingReminds re-read the tables. The stored row can
 * appear later than the sent frame, so tests wait on the table before asserting on it. Without
 * connectWatch the reminder page does not open.
 */
package com.yh.vfit.ui.module.main.health.habit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DrinkRemind;
import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.health.HealthActivity;
import com.yh.vfit.ui.module.main.health.WatchRecords;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import vfithost.SimulatedWatch;

/**
 * The health habit page (HealthFragment's habit entry): switching a reminder on sends it to the
 * connected watch, and the setting is stored once the watch acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthHabitTest {

    /**
     * Scans the received frames newest first, so a command sent more than once yields its latest
     * frame. A frame matches when byte 0 is zero and byte 5, read unsigned through & 0xFF, equals
     * the command. With no match it fails the test instead of returning null.
     */
    private static byte[] lastCommand(SimulatedWatch watch, int command) {
        List<byte[]> frames = watch.received();
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i)[0] == 0 && (frames.get(i)[5] & 0xFF) == command) {
                return frames.get(i);
            }
        }
        throw new AssertionError("command " + command + " not sent");
    }

    /**
     * Clearing the session drops greenDAO's cached entities, so loadAll reads rows the app wrote
     * since earlier reads instead of stale objects. sittingReminds does the same for the sitting
     * table.
     */
    private static List<DrinkRemind> drinkReminds() {
        GreenDaoManager.getInstance().getDaoSession().clear();
        return GreenDaoManager.getInstance().getDaoSession().getDrinkRemindDao().loadAll();
    }

    private static List<SedentaryRemind> sittingReminds() {
        GreenDaoManager.getInstance().getDaoSession().clear();
        return GreenDaoManager.getInstance().getDaoSession().getSedentaryRemindDao().loadAll();
    }

    /**
     * Clicks the right-hand button inside the given row, such as lrtv_drink_notice or
     * lrtv_sit_notice, then runs pending work so the caller can read the sent frame straight away.
     */
    private static void switchOn(ActivityController<HealthActivity> page, int row) {
        page.get().findViewById(row).findViewById(R.id.btn_lrtv_right).performClick();
        WatchRecords.idle();
    }

    /**
     * No watch is connected here, so tapping the drink entry is expected to show the not-connected
     * toast and leave the reminder's notice row absent, which findViewById reports as null.
     */
    @Test
    public void withoutAConnectedWatchTheRemindersStayClosed() {
        try (ActivityController<HealthActivity> page = WatchRecords.open(HealthHabitFragment.class)) {
            page.get().findViewById(R.id.ll_drink_habit).performClick();
            WatchRecords.idle();
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_content);
            assertEquals(page.get().getString(R.string.toast_not_connected_hint), toast.getText().toString());
            assertNull(page.get().findViewById(R.id.lrtv_drink_notice));
        }
    }

    @Test
    public void drinkWaterReminderIsSentAndSaved() {
        SimulatedWatch watch = WatchRecords.connectWatch();
        try (ActivityController<HealthActivity> page = WatchRecords.open(HealthHabitFragment.class)) {
            page.get().findViewById(R.id.ll_drink_habit).performClick();
            WatchRecords.idle();
            // The time section is hidden while the reminder is off; the test expects it visible
            // once the switch is on.
            assertEquals(View.GONE, page.get().findViewById(R.id.ll_drink_time).getVisibility());

            switchOn(page, R.id.lrtv_drink_notice);

            // The frame is read at once, but the stored row may lag behind it, hence the wait
            // before rows are counted.
            byte[] frame = lastCommand(watch, 0x7E);
            WatchRecords.waitFor(() -> !drinkReminds().isEmpty());
            // Byte 10 of the sent frame is expected to be 1, the same value the stored row's state
            // must hold.
            assertEquals(1, frame[10]);
            assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_drink_time).getVisibility());
            List<DrinkRemind> stored = drinkReminds();
            assertEquals(1, stored.size());
            assertEquals(1, stored.get(0).getState());
        }
    }

    @Test
    public void sittingReminderIsSentAndSaved() {
        SimulatedWatch watch = WatchRecords.connectWatch();
        try (ActivityController<HealthActivity> page = WatchRecords.open(HealthHabitFragment.class)) {
            page.get().findViewById(R.id.ll_sit_habit).performClick();
            WatchRecords.idle();

            switchOn(page, R.id.lrtv_sit_notice);

            // Same flow as the drink reminder, but matched on command 114 against the sitting
            // table, with the sit switch section expected visible.
            byte[] frame = lastCommand(watch, 114);
            WatchRecords.waitFor(() -> !sittingReminds().isEmpty());
            assertEquals(1, frame[10]);
            assertEquals(View.VISIBLE, page.get().findViewById(R.id.ll_sit_switch).getVisibility());
            List<SedentaryRemind> stored = sittingReminds();
            assertEquals(1, stored.size());
            assertEquals(1, stored.get(0).getState());
        }
    }

    @Test
    public void sittingReminderTimeAndRepeatDaysArePickedInTheirDialogs() {
        WatchRecords.connectWatch();
        try (ActivityController<HealthActivity> page = WatchRecords.open(HealthHabitFragment.class)) {
            page.get().findViewById(R.id.ll_sit_habit).performClick();
            WatchRecords.idle();
            switchOn(page, R.id.lrtv_sit_notice);

            page.get().findViewById(R.id.lrtv_sit_notice_time).performClick();
            WatchRecords.idle();
            Dialog time = ShadowDialog.getLatestDialog();
            // The assertion below expects hour positions 1 and 10 to be stored as 9 and 18, an
            // offset of 8. Minute positions 30 and 15 are expected to be stored unchanged.
            int[] pickers = {R.id.wp_start_hour, R.id.wp_start_minute, R.id.wp_end_hour, R.id.wp_end_minute};
            int[] positions = {1, 30, 10, 15};
            for (int i = 0; i < pickers.length; i++) {
                ((WheelPicker) time.findViewById(pickers[i])).setSelectedItemPosition(positions[i], false);
            }
            time.findViewById(R.id.tv_confirm).performClick();
            // Waiting for start hour 9 shows the confirm click reached storage before all four
            // fields are compared.
            WatchRecords.waitFor(() -> sittingReminds().get(0).getStartHour() == 9);
            SedentaryRemind stored = sittingReminds().get(0);
            assertEquals(Arrays.asList(9, 30, 18, 15), Arrays.asList(stored.getStartHour(), stored.getStartMinute(), stored.getEndHour(), stored.getEndMinute()));

            page.get().findViewById(R.id.rl_sit_repeat).performClick();
            WatchRecords.idle();
            Dialog week = ShadowDialog.getLatestDialog();
            // Every day box is set explicitly, so only Monday and Friday end up checked whatever
            // the dialog preselected.
            for (int day : new int[]{R.id.cb_sunday, R.id.cb_monday, R.id.cb_tuesday, R.id.cb_wednesday, R.id.cb_thursday, R.id.cb_friday, R.id.cb_saturday}) {
                ((CheckBox) week.findViewById(day)).setChecked(day == R.id.cb_monday || day == R.id.cb_friday);
            }
            week.findViewById(R.id.tv_confirm).performClick();
            // The stored week days are expected as the list 2, 32 for those two days, and are
            // polled until storage catches up.
            WatchRecords.waitFor(() -> Arrays.asList(2, 32).equals(sittingReminds().get(0).getWeekDays()));
        }
    }
}
