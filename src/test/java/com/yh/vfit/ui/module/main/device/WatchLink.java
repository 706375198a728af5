package com.yh.vfit.ui.module.main.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.manager.DeviceManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import vfithost.SimulatedWatch;

/** Test support: Bluetooth on, permissions held, a simulated watch bound and connected the way the app connects. */
public final class WatchLink {
    public static final String MAC = "C0:FF:EE:00:00:01";

    private WatchLink() {
    }

    public static void bluetoothOn() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // the Application ran BleManager.init before the test could give the host its BLE feature
        BleManager.getInstance().init(context);
    }

    /** A watch bound as the app's device and connected through BleManager; returns once the link is up. */
    public static SimulatedWatch connect() {
        bluetoothOn();
        SimulatedWatch watch = new SimulatedWatch(MAC).setDeviceInfo(7, 1, 2, 3, 4).setBattery(80);
        watch.install();
        DeviceManager.getInstance().saveDeviceInfo(0L, "VWatch_1234", MAC, true);
        BleManager.getInstance().connectByAddress(MAC);
        idle();
        watch.received().clear();
        return watch;
    }

    /** The advertisement of a watch: the F618 service and the beacon id in the maker's data. */
    public static ScanResult advert(BluetoothDevice device, int beaconId) throws Exception {
        byte[] adv = {
                2, 0x01, 0x06,
                3, 0x03, 0x18, (byte) 0xF6,
                5, (byte) 0xFF, 0x01, 0x00, (byte) (beaconId >> 8), (byte) beaconId};
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        parse.setAccessible(true);
        return new ScanResult(device, (ScanRecord) parse.invoke(null, (Object) adv), -50, 0L);
    }

    /** The contents of the commands the watch got with this command id, in order (frames joined again). */
    public static List<byte[]> commands(SimulatedWatch watch, int command) {
        List<byte[]> out = new ArrayList<>();
        // the app writes a whole packet at once when the link's MTU allows: cut it into its 20-byte frames
        List<byte[]> frames = new ArrayList<>();
        for (byte[] write : watch.received()) {
            for (int at = 0; at < write.length; at += 20) {
                frames.add(Arrays.copyOfRange(write, at, Math.min(write.length, at + 20)));
            }
        }
        for (int i = 0; i < frames.size(); i++) {
            byte[] f = frames.get(i);
            if (f.length < 20 || f[0] != 0 || (f[5] & 0xFF) != command || f[4] == 4) {
                continue;
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(f, 10, 10);
            for (int n = 1; n <= (f[2] & 0xFF) && i + n < frames.size(); n++) {
                content.write(frames.get(i + n), 1, 19);
            }
            out.add(content.toByteArray());
        }
        return out;
    }

    public static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, String fragmentName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("fragment_name", fragmentName);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(30); // BleConnectService opens the GATT from a thread of its own
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
