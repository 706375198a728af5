package com.yh.vfit.ui.module.main.device.menstrual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;

/** Menstrual cycle: turning the reminder on sends the cycle settings (0x85); the watch's answer stores them. */
@RunWith(RobolectricTestRunner.class)
public class MenstrualCycleFragmentTest {

    @Test
    public void reminderTurnedOnIsSentAndStoredOnAnswer() {
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MenstrualCycleFragment")) {
            DeviceActivity activity = controller.get();
            ViewGroup row = activity.findViewById(R.id.lrtv_menstrual_set);
            row.findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();

            assertFalse(WatchLink.commands(watch, 0x85).isEmpty());
            MenstrualCycleInfo stored = GreenDaoManager.getInstance().getDaoSession().getMenstrualCycleInfoDao().queryBuilder().unique();
            assertNotNull(stored);
            assertEquals(1, stored.getMenstrualSwitch());
            assertEquals(28, stored.getMenstrualWeek());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menstrual).getVisibility());
        }
    }

    private static MenstrualCycleInfo stored() {
        GreenDaoManager.getInstance().getDaoSession().clear();
        return GreenDaoManager.getInstance().getDaoSession().getMenstrualCycleInfoDao().queryBuilder().unique();
    }

    @Test
    public void lastPeriodAndReminderTimeArePickedInTheirDialogs() {
        WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MenstrualCycleFragment")) {
            DeviceActivity activity = controller.get();
            ((ViewGroup) activity.findViewById(R.id.lrtv_menstrual_set)).findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();

            activity.findViewById(R.id.lrtv_last_menstrual_period).performClick();
            WatchLink.idle();
            Dialog start = ShadowDialog.getLatestDialog();
            WheelPicker year = start.findViewById(R.id.wp_menstruation_start_time_year);
            String shownYear = (String) year.getData().get(year.getCurrentItemPosition());
            start.findViewById(R.id.tv_confirm).performClick();
            WatchLink.idle();
            assertTrue(((LeftRightTextView) activity.findViewById(R.id.lrtv_last_menstrual_period)).getRightText().startsWith(shownYear + "/"));
            assertTrue(stored().getMenstrualStartDate() > 0);

            activity.findViewById(R.id.lrtv_reminder_time).performClick();
            WatchLink.idle();
            Dialog time = ShadowDialog.getLatestDialog();
            ((WheelPicker) time.findViewById(R.id.wp_select_hour)).setSelectedItemPosition(8, false);
            ((WheelPicker) time.findViewById(R.id.wp_select_minute)).setSelectedItemPosition(30, false);
            time.findViewById(R.id.tv_confirm).performClick();
            WatchLink.idle();
            assertEquals("08:30", ((LeftRightTextView) activity.findViewById(R.id.lrtv_reminder_time)).getRightText());
            assertEquals(8, stored().getMenstrualHour());
            assertEquals(30, stored().getMenstrualMinute());
        }
    }
}
