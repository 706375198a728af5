package com.yh.vfit.ui.module.main.device.menstrual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MenstrualCycleInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
}
