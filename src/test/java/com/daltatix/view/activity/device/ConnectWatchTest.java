/*
 * Walks the add-device flow against the SimK6Watch from WatchLink. The test starts
 * ContainerActivity the way V2ConnectBtFragment.Companion.start does, then feeds two hand-built
 * BLE scan results to every scan callback registered on the shadow scanner. It checks that only
 * the matching product is listed, and that tapping it finishes the screen and saves the watch's
 * MAC and name. After a disconnect and K6BlueTools.reconectDevDirect, a pair packet with first
 * byte 1 reaches the watch. The second test lets the scan run out and checks the search-again
 * button.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.fragment.ContainerActivity;
import com.daltatix.view.fragment.V2ConnectBtFragment;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Scan and connect from the device tab's "add device": the simulated watch's advertisement shows
 * as a found watch; tapping it connects and pairs, and the paired watch is remembered (and paired
 * again when it reconnects).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ConnectWatchTest {

    @Test
    public void foundWatchIsPairedAndRemembered() throws Exception {
        SimK6Watch watch = WatchLink.link();
        App app = App.getInstance();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on before the screen starts. The loop below only reaches scan
        // callbacks the screen has registered with the shadow scanner.
        shadowOf(adapter).setEnabled(true);

        // what the device tab's "add device" does from its activity
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        V2ConnectBtFragment.Companion.start(host, 5);
        Intent open = shadowOf(host).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, open).setup();
        WatchLink.idle();

        BluetoothDevice device = adapter.getRemoteDevice(WatchLink.MAC);
        shadowOf(device).setName("K6");
        // ScanRecord.parseFromBytes is a hidden platform method, reached by reflection, that turns
        // the watch's advertisement bytes into a record. The first argument of advertisement is
        // the product id, 5 here, as the pid 3 case below shows.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, watch.advertisement(5, 0xA1));
        ScanResult result = new ScanResult(device, record, -50, 0L);
        // a watch of an older product (pid 3) is not offered
        BluetoothDevice old = adapter.getRemoteDevice("C1:22:33:44:55:01");
        shadowOf(old).setName("OLD");
        ScanRecord oldRecord = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class)
                .invoke(null, watch.advertisement(3, 0xB2));
        // Each callback gets the old watch first and the new one second. A list that kept both
        // would put the old watch in the first slot, but the assertions expect K6_00A1 there and
        // the second slot hidden.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettingsCallbackType.ALL, new ScanResult(old, oldRecord, -40, 0L));
            callback.onScanResult(ScanSettingsCallbackType.ALL, result);
        }
        WatchLink.idle();

        ContainerActivity screen = controller.get();
        assertEquals("K6_00A1", ((TextView) screen.findViewById(R.id.deviceName1)).getText().toString());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.deviceName2).getVisibility());

        screen.findViewById(R.id.deviceIcon1).performClick();
        WatchLink.idle();

        assertTrue(screen.isFinishing());
        assertEquals(WatchLink.MAC, SharedPreferenceUtils.getInstance().getDeviceMac(app));
        assertEquals("K6", SharedPreferenceUtils.getInstance().getBlueDeviceName());
        controller.pause().stop().destroy();
        // the watch drops out; reconnected, it is paired again by the service with the phone-push switch
        UriSharedPreferenceUtils.setAppDevicePushPhone("1");
        // The phone-push switch was saved as "1" before the drop, so it is set when the reconnect
        // pairs the watch again.
        watch.disConnect();
        K6BlueTools.reconectDevDirect();
        WatchLink.idle();
        assertEquals(1, WatchLink.lastReceived(watch, CEDevK6Proxy.DATA_TYPE_PAIR).getData()[0]);
    }

    @Test
    public void searchAgainAfterAFailedScanShowsCancelWhileScanning() {
        WatchLink.link();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        V2ConnectBtFragment.Companion.start(host, 5);
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // nothing found within 20 s: the scan fails and the button offers to search again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // By this point the looper clock has moved 21 seconds, one past the 20-second scan limit,
        // so the scan's time-out has run and the button shows search_again.
        TextView button = screen.findViewById(R.id.cancelButton);
        assertEquals(screen.getString(R.string.search_again), button.getText().toString());

        button.performClick();
        WatchLink.idle();
        assertEquals(screen.getString(R.string.CE_Cancel), button.getText().toString());
    }

    /**
     * Gives the scan-callback type constant a short local name for the onScanResult calls.
     */
    private static final class ScanSettingsCallbackType {
        static final int ALL = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }
}
