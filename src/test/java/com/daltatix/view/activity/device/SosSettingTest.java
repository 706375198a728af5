/*
 * Drives the SOS setting screen in one pass. The switch is turned on, and the number dialog is
 * confirmed once empty and once with a number. After the main looper is idled, the number must
 * appear on the screen, in the last SOS struct the simulated watch got, and in the struct kept
 * under EQUIPMENT_SOS_SETTING.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_SOS_NUMBER_CONFIG;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.sos.V2SosSettingActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Emergency contact: an empty number is refused and the dialog stays; a typed number is sent to
 * the watch as the SDK's SOS struct, enabled, and kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SosSettingTest {

    @Test
    public void emptyNumberIsRefusedAndTypedNumberIsSentAndStored() {
        SimK6Watch watch = WatchLink.connect();
        V2SosSettingActivity screen = Robolectric.buildActivity(V2SosSettingActivity.class).setup().get();
        ((CompoundButton) screen.findViewById(R.id.sw_remind)).setChecked(true);
        screen.findViewById(R.id.ll_sitting_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Confirming with the input still empty must leave the dialog showing and raise the
        // missing_mobile toast.
        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(screen.getString(R.string.missing_mobile), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_input)).setText("112233");
        // With 112233 typed, the same confirm button now takes the number; idle runs the send the
        // screen posted to the main looper.
        dialog.findViewById(R.id.tv_right_btn).performClick();
        WatchLink.idle();

        assertEquals("112233", ((TextView) screen.findViewById(R.id.tv_sitting_time)).getText().toString());
        CEDevData sent = WatchLink.lastReceived(watch, K6_DATA_TYPE_SOS_NUMBER_CONFIG.DATA_TYPE);
        assertNotNull(sent);
        K6_DATA_TYPE_SOS_NUMBER_CONFIG onWatch = new K6_DATA_TYPE_SOS_NUMBER_CONFIG(sent.getData());
        assertEquals(1, onWatch.getEnable());
        assertEquals("112233", onWatch.getPhoneNumber());
        K6_DATA_TYPE_SOS_NUMBER_CONFIG stored = (K6_DATA_TYPE_SOS_NUMBER_CONFIG) SharedPreferenceUtils.readObject(screen, "EQUIPMENT_SOS_SETTING");
        assertEquals("112233", stored.getPhoneNumber());
    }
}
