/*
 * Opens the medicine page in a DeviceActivity against a simulated watch, adds a reminder through
 * the add button and the name dialog, and saves from the toolbar. It then checks the stored
 * MedicineInfo rows and the last 0x96 command the watch received. Both tests use typeName, which
 * drives the name dialog and checks that it opens and closes.
 */
package com.yh.vfit.ui.module.main.device.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MedicineInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;

/** Medicine reminders: a named reminder is stored and the reminder list goes to the watch (0x96). */
@RunWith(RobolectricTestRunner.class)
public class MedicineFragmentTest {

    @Test
    public void addedReminderIsStoredAndSentToWatch() {
        // The watch is connected before the page opens, so the list saved below has a link to be
        // sent over.
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MedicineFragment")) {
            DeviceActivity activity = controller.get();
            activity.findViewById(R.id.btn_add_medicine).performClick();
            WatchLink.idle();
            typeName(activity, "Aspirin");
            activity.findViewById(R.id.tv_toolbar_right).performClick();
            WatchLink.idle();

            List<MedicineInfo> stored = GreenDaoManager.getInstance().getDaoSession().getMedicineInfoDao().loadAll();
            assertEquals(1, stored.size());
            assertEquals("Aspirin", stored.get(0).getName());
            // Only the last 0x96 command is read, so any earlier sends of the list do not affect
            // the test.
            List<byte[]> sent = WatchLink.commands(watch, 0x96);
            byte[] last = sent.get(sent.size() - 1);
            assertEquals(1, last[0]);
            // Byte 15 is the name length: "Aspirin" is 7 bytes in UTF-8, and bytes 16 to 22 hold
            // it, because copyOfRange's end index of 23 is exclusive.
            assertEquals(7, last[15]);
            assertEquals("Aspirin", new String(Arrays.copyOfRange(last, 16, 23), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pickedReminderTimeIsSentAsHourAndMinute() {
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MedicineFragment")) {
            DeviceActivity activity = controller.get();
            activity.findViewById(R.id.btn_add_medicine).performClick();
            WatchLink.idle();
            typeName(activity, "Aspirin");
            // The time button is taken from inside the first time row, rl_time_one, so the picked
            // time lands in the first slot.
            activity.findViewById(R.id.rl_time_one).findViewById(R.id.btn_time).performClick();
            WatchLink.idle();
            // The assertions rely on wheel positions equalling the values: position 8 gives hour 8
            // and position 30 gives minute 30.
            Dialog picker = ShadowDialog.getLatestDialog();
            ((WheelPicker) picker.findViewById(R.id.wp_select_hour)).setSelectedItemPosition(8);
            ((WheelPicker) picker.findViewById(R.id.wp_select_minute)).setSelectedItemPosition(30);
            picker.findViewById(R.id.tv_confirm).performClick();
            WatchLink.idle();
            activity.findViewById(R.id.tv_toolbar_right).performClick();
            WatchLink.idle();

            List<byte[]> sent = WatchLink.commands(watch, 0x96);
            byte[] last = sent.get(sent.size() - 1);
            // 08:30 in the first slot; the second slot, left unset, keeps its marker.
            assertEquals(8, last[5]);
            assertEquals(30, last[6]);
            assertEquals(0, last[7]);
            assertEquals((byte) 0xff, last[8]);
        }
    }

    /**
     * Fills the name field through its edit dialog: the row click opens it, the text is set, and
     * OK closes it; the two checks fail the test if the dialog never showed or stayed open.
     */
    private static void typeName(DeviceActivity activity, String name) {
        activity.findViewById(R.id.lrtv_medicine_name).performClick();
        WatchLink.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_dialog_edit_content)).setText(name);
        dialog.findViewById(R.id.bt_dialog_edit_ok).performClick();
        WatchLink.idle();
        assertFalse(dialog.isShowing());
    }
}
