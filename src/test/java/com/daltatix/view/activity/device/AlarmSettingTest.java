/*
 * Drives the alarm list and its editor as a user would, against the SimK6Watch returned by
 * WatchLink.connect(). addAlarm taps add and builds ConfigAlarmActivity from the intent the list
 * started for a result. It then lets the caller set the editor up, taps save, and hands the
 * editor's result intent back to the list with receiveResult, because Robolectric does not run
 * that round trip itself. The tests then check three things: the list stored under the "ALARM"
 * preference key, the last type-5 packet the watch received, and the list's row.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.alarm.AlarmSettingActivity;
import com.daltatix.view.activity.device.alarm.ConfigAlarmActivity;
import com.ralravik.App;
import com.ralravik.activity.history_gps.PlanPickerView;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An alarm added on the alarm screen is stored and sent to the watch as the SDK's alarm struct;
 * the same alarm a second time is refused; the days picked in its repeat dialog go with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AlarmSettingTest {

    @Test
    public void addedAlarmIsStoredAndSentAndARepeatIsRefused() {
        SimK6Watch watch = WatchLink.connect();
        AlarmSettingActivity alarms = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();

        addAlarm(alarms, 7, 30);
        WatchLink.idle();

        // The stored object is read back and cast unchecked to a list of SDK alarm structs. One
        // add gives exactly one entry, with switch state 1.
        List<K6_SendAlarmInfoStruct> stored = (List<K6_SendAlarmInfoStruct>) SharedPreferenceUtils.readObject(alarms, "ALARM");
        assertEquals(1, stored.size());
        assertEquals(7, stored.get(0).getHour());
        assertEquals(30, stored.get(0).getMin());
        assertEquals(1, stored.get(0).getSwitchState());

        // the watch acknowledged: the screen's loading dialog is closed again
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        CEDevData sent = WatchLink.lastReceived(watch, 5);
        assertNotNull(sent);
        // The byte before the struct must be 1. Bytes 1 to 24 are then decoded back into a
        // K6_SendAlarmInfoStruct, since copyOfRange's end index 25 is exclusive, and the hour,
        // minute and default CE_Alarm name are checked.
        assertEquals(1, sent.getData()[0]);
        K6_SendAlarmInfoStruct atWatch = new K6_SendAlarmInfoStruct(Arrays.copyOfRange(sent.getData(), 1, 25));
        assertEquals(7, atWatch.getHour());
        assertEquals(30, atWatch.getMin());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.CE_Alarm), atWatch.getName());
        ListView list = alarms.findViewById(R.id.lv_alarm_list);
        // The adapter is asked for row 0 directly, so the time text is checked without laying the
        // list out. Hour 7 and minute 30 appear zero-padded as 07:30.
        TextView time = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_alarm_time);
        assertEquals("07:30", time.getText().toString());

        // Packets received so far are counted before the duplicate add. An unchanged count
        // afterwards shows the refused alarm never went to the watch.
        int sends = watch.getReceived().size();
        addAlarm(alarms, 7, 30);
        WatchLink.idle();
        assertEquals(alarms.getString(R.string.CE_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((List<?>) SharedPreferenceUtils.readObject(alarms, "ALARM")).size());
        assertEquals(sends, watch.getReceived().size());
    }

    @Test
    public void daysChosenInTheRepeatDialogAreStoredAndSent() {
        SimK6Watch watch = WatchLink.connect();
        AlarmSettingActivity alarms = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        // Days are picked inside the set-up callback, which runs before addAlarm taps save, so the
        // confirmed days are part of the editor's saved result.
        addAlarm(alarms, config -> {
            config.findViewById(R.id.ll_remind_repeat).performClick();
            Dialog days = ShadowDialog.getLatestDialog();
            days.findViewById(R.id.cb_monday).performClick();
            days.findViewById(R.id.cb_wednesday).performClick();
            assertTrue(((CheckBox) days.findViewById(R.id.cb_wednesday)).isChecked());
            days.findViewById(R.id.tv_right_btn).performClick();
        });
        WatchLink.idle();

        // bit 0 Sunday .. bit 6 Saturday, bit 7 marks days chosen by hand
        List<K6_SendAlarmInfoStruct> stored = (List<K6_SendAlarmInfoStruct>) SharedPreferenceUtils.readObject(alarms, "ALARM");
        // Monday is bit 1 (0x02) and Wednesday bit 3 (0x08); with bit 7 (0x80) this gives 0x8A.
        // The 0xff mask compares the unsigned value, so a byte holding 0x8A, which reads as -118
        // when signed, still matches.
        assertEquals(0x8A, stored.get(0).getWeek_repeat() & 0xff);
        CEDevData sent = WatchLink.lastReceived(watch, 5);
        assertEquals(0x8A, new K6_SendAlarmInfoStruct(Arrays.copyOfRange(sent.getData(), 1, 25)).getWeek_repeat() & 0xff);
    }

    private static void addAlarm(AlarmSettingActivity alarms, int hour, int min) {
        addAlarm(alarms, config -> {
            ((PlanPickerView) config.findViewById(R.id.npv_select_left)).setValue(hour);
            ((PlanPickerView) config.findViewById(R.id.npv_select_right)).setValue(min);
        });
    }

    /** Add, set the alarm up, save: what the screen does with the result ConfigAlarmActivity gives. */
    private static void addAlarm(AlarmSettingActivity alarms, Consumer<ConfigAlarmActivity> setUp) {
        alarms.findViewById(R.id.btn_add_remind).performClick();
        Intent open = shadowOf(alarms).getNextStartedActivityForResult().intent;
        ConfigAlarmActivity config = Robolectric.buildActivity(ConfigAlarmActivity.class, open).setup().get();
        setUp.accept(config);
        config.findViewById(R.id.btn_save).performClick();
        // receiveResult finds the list's request through the open intent and delivers RESULT_OK
        // with exactly the intent ConfigAlarmActivity set as its result.
        shadowOf(alarms).receiveResult(open, Activity.RESULT_OK, shadowOf(config).getResultIntent());
    }
}
