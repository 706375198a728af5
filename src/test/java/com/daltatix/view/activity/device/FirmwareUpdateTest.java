package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2ForceOtaUpdateActivity;
import com.daltatix.view.activity.device.ota.YDOtaActivity;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;

import java.io.InputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Firmware update: for the connected watch (product id and firmware version as the main screen
 * stores them from the watch's device info) the update screen asks the backend and offers the
 * newer firmware it publishes with its notes; "update" downloads it and sends it to the watch, which
 * reported its functions, in acknowledged chunks until the screen ends. A watch whose firmware is
 * too old is updated by force from the image the app ships.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FirmwareUpdateTest {

    @Test
    public void newerFirmwareIsOfferedAndSentToTheWatch() {
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        // more than 255 chunks, so the chunk count needs its second byte
        byte[] image = new byte[256 * CEDevK6Proxy.FILE_CHUNK + 100];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 11);
        }
        backend.firmwares.publish(12, "1.10.0", "Better sleep tracking", image);
        SimK6Watch watch = WatchLink.link();
        watch.setFunctions(14);
        WatchLink.deviceTab();
        K6BlueTools.connectDev(WatchLink.MAC);
        WatchLink.idle();
        SharedPreferenceUtils.getInstance().setPid(12);
        SharedPreferenceUtils.saveObject(App.getInstance(), "SOFT_WARE_VERSION", "1.9.4");

        // the update screen as the device tab opens it (the device settings screen's layout is not built yet)
        Intent open = new Intent(App.getInstance(), YDOtaActivity.class).putExtra("battery", 80);
        ActivityController<YDOtaActivity> controller = Robolectric.buildActivity(YDOtaActivity.class, open).setup();
        YDOtaActivity screen = controller.get();
        View update = screen.findViewById(R.id.ota_update_bt);
        await(() -> update.getVisibility() == View.VISIBLE);

        assertEquals("1.9.4", ((TextView) screen.findViewById(R.id.ota_curVersion_value)).getText().toString());
        assertEquals("Better sleep tracking", ((TextView) screen.findViewById(R.id.ota_updateLog_value)).getText().toString());

        update.performClick();
        await(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertArrayEquals(image, watch.getFile(CEDevK6Proxy.DATA_TYPE_OTA_DATA));
        controller.pause().stop().destroy();
    }

    @Test
    public void tooOldFirmwareIsReplacedFromTheShippedImage() throws Exception {
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        SimK6Watch watch = WatchLink.serve();
        watch.setDevInfo(3, 3, "3.3.5");
        watch.setFunctions(14);
        SharedPreferenceUtils.getInstance().setPid(3);
        // the service is connected to the watch already when B's main screen starts and binds it
        BleFactory.getInstance().getK6Proxy().connectDev(WatchLink.MAC);
        WatchLink.idle();
        WatchLink.deviceTab();
        App.getInstance().startBlueTooth();
        WatchLink.idle();

        // (the main screen asks for permissions first)
        Intent forced = shadowOf(App.getInstance()).getNextStartedActivity();
        while (forced.getComponent() == null) {
            forced = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        assertEquals(V2ForceOtaUpdateActivity.class.getName(), forced.getComponent().getClassName());
        ActivityController<V2ForceOtaUpdateActivity> controller = Robolectric.buildActivity(V2ForceOtaUpdateActivity.class, forced).setup();
        WatchLink.idle();

        byte[] shipped;
        try (InputStream in = App.getInstance().getAssets().open("v3_3_6_3_0.img")) {
            shipped = in.readAllBytes();
        }
        assertArrayEquals(shipped, watch.getFile(CEDevK6Proxy.DATA_TYPE_OTA_DATA));
        assertEquals(App.getInstance().getString(R.string.loading_text),
                ((TextView) controller.get().findViewById(R.id.tv_progress)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            WatchLink.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
