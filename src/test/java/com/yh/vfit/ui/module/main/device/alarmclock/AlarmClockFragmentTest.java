/*
 * Drives the alarm page of DeviceActivity against a simulated watch: an alarm is added at 7:30
 * through the two wheel pickers and the toolbar's right button, then the GreenDao store must hold
 * exactly one alarm and the last 0x6a command must carry that time. The same alarm is then opened
 * from the list, moved to 8:45 and saved again, and the store must still hold one row with the new
 * time while exactly one more 0x6a command went out.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vfithost.SimulatedWatch;

/** Watch alarms: an added alarm and an edited one are stored and the whole alarm list goes to the watch (0x6a). */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockFragmentTest {

    @Test
    public void addedAndEditedAlarmIsStoredAndSentToWatch() {
        // connect clears what the watch had received, so the 0x6a commands counted below are only
        // those the page sends.
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "AlarmClockFragment")) {
            DeviceActivity activity = controller.get();
            activity.findViewById(R.id.btn_add_alarm).performClick();
            // Running the main looper lets the click's page change finish before pick looks up the
            // wheels.
            WatchLink.idle();
            pick(activity, 7, 30);
            activity.findViewById(R.id.tv_toolbar_right).performClick();
            WatchLink.idle();

            List<AlarmInfo> stored = GreenDaoManager.getInstance().getDaoSession().getAlarmInfoDao().loadAll();
            assertEquals(1, stored.size());
            assertEquals(7, stored.get(0).getHour());
            assertEquals(30, stored.get(0).getMinute());
            // commands rejoins the 20-byte frames, and each content starts at byte 10 of its first
            // frame; for 7:30 the test expects 1, 7, 30 and 1 at content indices 0, 2, 3 and 5.
            List<byte[]> sent = WatchLink.commands(watch, 0x6a);
            byte[] last = sent.get(sent.size() - 1);
            assertArrayEquals(new byte[]{1, 7, 30, 1}, new byte[]{last[0], last[2], last[3], last[5]});
            // Kept so the edit can be shown to add exactly one command rather than resend several.
            int before = sent.size();

            // the watch's answer closes the page; the list shows the alarm, tapping it edits it
            RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
            // The list is measured and laid out by hand at 1080x1920 so its rows get bound and
            // findViewHolderForAdapterPosition(0) returns a holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(1, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            WatchLink.idle();
            pick(activity, 8, 45);
            activity.findViewById(R.id.tv_toolbar_right).performClick();
            WatchLink.idle();

            // Clearing the session's cached entities makes loadAll read the rows from the
            // database, so a stale 7:30 entity cannot pass for the edited one.
            GreenDaoManager.getInstance().getDaoSession().clear();
            stored = GreenDaoManager.getInstance().getDaoSession().getAlarmInfoDao().loadAll();
            assertEquals(1, stored.size());
            assertEquals(8, stored.get(0).getHour());
            assertEquals(45, stored.get(0).getMinute());
            sent = WatchLink.commands(watch, 0x6a);
            assertEquals(before + 1, sent.size());
            last = sent.get(sent.size() - 1);
            assertArrayEquals(new byte[]{1, 8, 45}, new byte[]{last[0], last[2], last[3]});
        }
    }


    /**
     * The positions are passed as the hour and minute themselves, so this relies on each wheel's
     * item at position n being the value n.
     */
    private static void pick(DeviceActivity activity, int hour, int minute) {
        ((WheelPicker) activity.findViewById(R.id.wp_alarm_hour)).setSelectedItemPosition(hour, false);
        ((WheelPicker) activity.findViewById(R.id.wp_alarm_minute)).setSelectedItemPosition(minute, false);
    }
}
