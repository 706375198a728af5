/*
 * Drives the add-reminder flow across two screens: the list screen starts the edit screen for a
 * result, an empty form is saved to check the refusal, then the list screen is handed a hand-built
 * reminder as that result. The same intent carries the request out and the result back, so
 * receiveResult can match the two. Afterward the reminder list is read from the MEDICINE
 * preference and the frame of type 150 from the watch.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_SendMedicineInfoStruct;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.medicine.MedicineConfigActivity;
import com.daltatix.view.activity.device.medicine.MedicineSettingActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Medicine reminders: the edit screen refuses one without a name; one it returns is stored and
 * sent to the watch as the SDK's medicine struct.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MedicineSettingTest {

    @Test
    public void unnamedReminderIsRefusedAndANamedOneIsSent() {
        SimK6Watch watch = WatchLink.connect();
        MedicineSettingActivity list = Robolectric.buildActivity(MedicineSettingActivity.class).setup().get();
        list.findViewById(R.id.btn_add_remind).performClick();
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        MedicineConfigActivity config = Robolectric.buildActivity(MedicineConfigActivity.class, open).setup().get();

        config.findViewById(R.id.tv_save).performClick();
        assertEquals(config.getString(R.string.drug_name_erro), ShadowToast.getTextOfLatestToast());
        assertFalse(config.isFinishing());
        // A refused save leaves the screen open with no result set, so nothing reaches the list
        // screen.
        assertNull(shadowOf(config).getResultIntent());

        byte[] unset = {(byte) 0xFF, 0};
        byte[] eight = {(byte) 0xE0, 0x01};
        K6_SendMedicineInfoStruct vitamin = new K6_SendMedicineInfoStruct("2026-12-17", eight, unset, unset, unset, 0, 1, "Vitamin D", "");
        // The result is built by hand with the keys the list screen reads, ITEM for the struct and
        // FLAG_EDIT set to false.
        Intent result = new Intent().putExtra("ITEM", vitamin).putExtra("FLAG_EDIT", false);
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, result);
        WatchLink.idle();

        // readObject returns Object, so the list needs an unchecked cast, and exactly one entry
        // shows that the result was added once.
        List<K6_SendMedicineInfoStruct> stored = (List<K6_SendMedicineInfoStruct>) SharedPreferenceUtils.readObject(list, "MEDICINE");
        assertEquals(1, stored.size());
        assertEquals("Vitamin D", stored.get(0).getMedicineName());
        CEDevData sent = WatchLink.lastReceived(watch, 150);
        assertNotNull(sent);
        assertEquals(1, sent.getData()[0]);
        // The name is read at offset 16 for 9 bytes, which is the UTF-8 length of the nine ASCII
        // characters of "Vitamin D".
        assertEquals("Vitamin D", new String(sent.getData(), 16, 9, java.nio.charset.StandardCharsets.UTF_8));
    }
}
