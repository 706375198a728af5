/*
 * Checks the menstrual cycle screen against a connected simulated watch in two ways: what it sends
 * as soon as it opens, and how a later change is both stored under
 * EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO and sent again. Sent frames are read as raw bytes while the
 * stored value is read through the struct's getters, so the two checks together tie each field's
 * byte offset to its getter. Each test ends the activity through its controller so the screen runs
 * its full lifecycle.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.menstrual.V2MenstrualCycleActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The menstrual cycle screen sends its first cycle to the watch and stores it; turning the cycle
 * reminder off is stored and sent again as the SDK's woman-stage struct.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MenstrualCycleTest {

    @Test
    public void reminderSwitchIsStoredAndSent() {
        SimK6Watch watch = WatchLink.connect();
        ActivityController<V2MenstrualCycleActivity> controller = Robolectric.buildActivity(V2MenstrualCycleActivity.class).setup();
        V2MenstrualCycleActivity screen = controller.get();
        WatchLink.idle();

        CEDevData first = WatchLink.lastReceived(watch, K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE);
        assertNotNull(first);
        // Byte 6 holds the 28-day period and byte 7 the reminder flag, as the later check shows:
        // after the switch goes off, byte 7 and the stored remind_onoff both become 0 while byte 6
        // and the stored period stay 28.
        assertEquals(5, first.getData()[5]);
        assertEquals(28, first.getData()[6]);
        assertEquals(1, first.getData()[7]);

        ((CompoundButton) screen.findViewById(R.id.sw_menstrual)).setChecked(false);
        WatchLink.idle();

        K6_DATA_TYPE_WOMAN_STAGE_INFO stored = (K6_DATA_TYPE_WOMAN_STAGE_INFO)
                SharedPreferenceUtils.readObject(screen, "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        assertEquals(0, stored.getRemind_onoff());
        assertEquals(28, stored.getPeroid());
        // The same lookup now returns the newer frame, the one sent after the switch change.
        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_WOMAN_STAGE_INFO.DATA_TYPE);
        assertEquals(0, sent.getData()[7]);
        assertEquals(28, sent.getData()[6]);
        controller.pause().stop().destroy();
    }

    @Test
    public void lastPeriodKeepsThePickedMonth() {
        WatchLink.connect();
        ActivityController<V2MenstrualCycleActivity> controller = Robolectric.buildActivity(V2MenstrualCycleActivity.class).setup();
        V2MenstrualCycleActivity screen = controller.get();
        WatchLink.idle();

        screen.findViewById(R.id.ll_last_menstrual_period).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is 2 because months count from zero, as in the picker. Comparing the
        // stored month with MARCH therefore catches a shift of one month in either direction.
        picker.updateDate(2024, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WatchLink.idle();

        K6_DATA_TYPE_WOMAN_STAGE_INFO stored = (K6_DATA_TYPE_WOMAN_STAGE_INFO)
                SharedPreferenceUtils.readObject(screen, "EQUIPMENT_DATA_TYPE_WOMAN_STAGE_INFO");
        Calendar start = Calendar.getInstance();
        // The stored start time is in milliseconds, so it is turned back into a date in the
        // default time zone before its month and day are compared.
        start.setTimeInMillis(stored.getStart_time());
        assertEquals(Calendar.MARCH, start.get(Calendar.MONTH));
        assertEquals(5, start.get(Calendar.DAY_OF_MONTH));
        controller.pause().stop().destroy();
    }
}
