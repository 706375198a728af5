package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.ota.YDOtaActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Firmware update: for the connected watch (product id and firmware version as the main screen
 * stores them from the watch's device info) the update screen asks the backend and offers the
 * newer firmware it publishes with its notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FirmwareUpdateTest {

    @Test
    public void newerFirmwareIsOffered() {
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        backend.firmwares.publish(12, "1.10.0", "Better sleep tracking", new byte[]{1, 2, 3});
        WatchLink.connect();
        SharedPreferenceUtils.getInstance().setPid(12);
        SharedPreferenceUtils.saveObject(App.getInstance(), "SOFT_WARE_VERSION", "1.9.4");

        Intent open = new Intent(App.getInstance(), YDOtaActivity.class).putExtra("battery", 80);
        ActivityController<YDOtaActivity> controller = Robolectric.buildActivity(YDOtaActivity.class, open).setup();
        YDOtaActivity screen = controller.get();
        View update = screen.findViewById(R.id.ota_update_bt);
        for (long end = SystemClock.uptimeMillis() + 5000; update.getVisibility() != View.VISIBLE && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }

        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals("1.9.4", ((TextView) screen.findViewById(R.id.ota_curVersion_value)).getText().toString());
        assertEquals("Better sleep tracking", ((TextView) screen.findViewById(R.id.ota_updateLog_value)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
