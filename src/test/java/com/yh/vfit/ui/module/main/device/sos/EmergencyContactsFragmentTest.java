/*
 * Robolectric test of the SOS page: it types a number into the edit dialog, turns on the SOS
 * switch, then checks the 0x89 frames sent to the simulated watch, the stored DeviceSetting row
 * and the visible contact block. The number is set first, so the second frame already carries both
 * the number and the switch state.
 */
package com.yh.vfit.ui.module.main.device.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;

/** SOS contact: the typed number and the SOS switch go to the watch (0x89) and are stored once it answers. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactsFragmentTest {

    @Test
    public void typedNumberAndSwitchAreSentAndStored() {
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "EmergencyContactsFragment")) {
            DeviceActivity activity = controller.get();
            ViewGroup contactRow = activity.findViewById(R.id.lrtv_emergency_contracts);
            // The row's right-hand text opens the edit dialog, taken below as the latest dialog
            // shown.
            contactRow.findViewById(R.id.tv_lrtv_right).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_dialog_edit_content)).setText("01511234567");
            // Confirming the dialog sends the first 0x89 frame; the idle round lets it go out.
            dialog.findViewById(R.id.bt_dialog_edit_ok).performClick();
            WatchLink.idle();

            ViewGroup sosRow = activity.findViewById(R.id.lrtv_sos_set);
            // The SOS switch is the right-hand button inside lrtv_sos_set.
            sosRow.findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();

            List<byte[]> sent = WatchLink.commands(watch, 0x89);
            // Exactly two frames are expected: one after the number is confirmed, one after the
            // switch is turned on.
            assertEquals(2, sent.size());
            byte[] last = sent.get(1);
            // In the second frame, byte 0 is the switch state and bytes 1 to 11 hold the 11 ASCII
            // digits of the number.
            assertEquals(1, last[0]);
            assertEquals("01511234567", new String(last, 1, 11, StandardCharsets.US_ASCII));
            // unique() also requires exactly one stored row.
            DeviceSetting stored = GreenDaoManager.getInstance().getDaoSession().getDeviceSettingDao().queryBuilder().unique();
            assertNotNull(stored);
            assertEquals(1, stored.getSosSwitch());
            assertEquals("01511234567", stored.getSosPhone());
            // The contact block must be shown once SOS is on.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_emergency_contracts).getVisibility());
        }
    }
}
