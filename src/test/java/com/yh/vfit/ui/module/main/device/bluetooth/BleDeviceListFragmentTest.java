/*
 * Checks pairing from the device list: a simulated watch is installed and its advertisement, with
 * the F618 service and beacon id 0x1234, is queued on the shadow LE scanner before the page opens.
 * The page must list exactly one watch, and tapping that row must store the watch's address and a
 * name as the bound device, finish the page and leave BleManager connected to that address.
 */
package com.yh.vfit.ui.module.main.device.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vfithost.SimulatedWatch;

/** Device list: a watch in range is listed; choosing it binds it and the app connects to it. */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceListFragmentTest {

    @Test
    public void scannedWatchIsListedBoundAndConnected() throws Exception {
        // Only Bluetooth and permissions are set up, not connect, so no device is bound before the
        // list's choice binds one.
        WatchLink.bluetoothOn();
        SimulatedWatch watch = new SimulatedWatch(WatchLink.MAC).setDeviceInfo(7, 1, 2, 3, 4).setBattery(80);
        BluetoothDevice device = watch.install();
        shadowOf(device).setName("VWatch");
        // The scan result is queued before the page opens, so the page's scan returns it.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(WatchLink.advert(device, 0x1234));

        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "BleDeviceListFragment")) {
            DeviceActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rv_ble_device_list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(1, list.getAdapter().getItemCount());

            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // idle waits and runs the main looper several times, which lets the connection opened
            // on its own thread come up.
            WatchLink.idle();

            assertEquals(WatchLink.MAC, DeviceManager.getInstance().getDeviceMac());
            // Only the prefix is checked; the stored name is not the plain "VWatch" that the
            // shadow device reports.
            assertTrue(DeviceManager.getInstance().getDeviceName().startsWith("VWatch_"));
            assertTrue(activity.isFinishing());
            assertTrue(BleManager.getInstance().isConnectedByAddress(WatchLink.MAC));
        }
    }
}
