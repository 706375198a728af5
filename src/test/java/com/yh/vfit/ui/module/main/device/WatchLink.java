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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.daltatix.vfit.R;
import com.yh.vfit.ble.BleManager;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import vfithost.SimulatedWatch;
import vfithost.VendorBackend;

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

    /** Signs in as a tourist on this phone id at the backend stand-in, as the welcome page's visitor link does. */
    public static void signIn(VendorBackend backend, String phone) throws Exception {
        try (Response login = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app-user/touristLogin")
                .post(RequestBody.create("{\"appDeviceId\":\"" + phone + "\"}", MediaType.parse("application/json"))).build()).execute()) {
            UserManager.getInstance().setAccessToken(new JSONObject(login.body().string()).getJSONObject("data").getString("token"));
        }
    }

    /** The profile the person-info page would have saved: the settings sent on connecting take it. */
    public static void saveProfile(VendorBackend backend) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app-user-info/userInfo")
                .header("access-token", UserManager.getInstance().getAccessToken())
                .post(RequestBody.create("{\"gender\":\"0\",\"age\":\"1990\",\"height\":\"170\",\"weight\":\"60\",\"targetSteps\":\"10000\"}",
                        MediaType.parse("application/json"))).build()).execute().close();
    }

    /** The Device tab's card at this position, its list laid out phone-wide so that the card's row exists. */
    public static View deviceCard(android.app.Activity main, int position) {
        RecyclerView cards = main.findViewById(R.id.rv_device_set_list);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, 1920);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }
}
