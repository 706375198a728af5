package com.yh.vfit.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.utils.MD5Utils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vfithost.SimulatedWatch;
import vfithost.BackendRule;

/**
 * Program A's watch link: BleManager connects to the simulated watch, and what the watch reports
 * about itself and its battery goes through the app's own decoding (Application) into
 * DeviceManager and onto the main screen's device page.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchConnectTest {

    private static final String MAC = "C0:FF:EE:00:12:34";
    /** The device page asks the backend about the watch it learns of. */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A user who signed in earlier: the account at the backend and the sign-in stored as
     * LoginModel stores it (without one, the main screen's first request is refused and the app
     * signs out, dropping the device it knew).
     */
    private static void signIn(String email, String password) throws Exception {
        String md5 = MD5Utils.md5Hex(password);
        post("app-user/registerByEmail", "{\"email\":\"" + email + "\",\"password\":\"" + md5 + "\"}");
        JsonObject access = JsonParser.parseString(post("app-user/login",
                "{\"account\":\"" + email + "\",\"password\":\"" + md5 + "\",\"clientType\":\"2\"}"))
                .getAsJsonObject().getAsJsonObject("data");
        UserManager.getInstance().setAccessToken(access.get("token").getAsString());
        UserManager.getInstance().setUserId(access.get("userId").getAsLong());
        UserManager.getInstance().setPhone(email);
        UserManager.getInstance().setPassword(md5);
    }

    private static String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.get().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void watchInfoAndBatteryAreStoredAndShown() throws Exception {
        // a phone with Bluetooth LE switched on and the app allowed to use it; Robolectric's
        // phone has no LE until told, after the Application started, so BleManager is set up
        // again as Application.initManagers sets it up
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().init(app);
        signIn("dee@example.com", "secret56");
        SimulatedWatch watch = new SimulatedWatch(MAC).setDeviceInfo(12, 3, 4, 5, 6).setBattery(85);
        watch.install();

        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            main.get().findViewById(R.id.rb_main_device).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            BleManager.getInstance().connectByAddress(MAC);
            waitFor(() -> BleManager.getInstance().isConnectedByAddress(MAC));

            watch.sendDeviceInfo();
            watch.sendBattery();
            waitFor(() -> "12".equals(DeviceManager.getInstance().getWatchId()));
            waitFor(() -> "12.03.4.5.6".equals(DeviceManager.getInstance().getHardwareVersion()));
            waitFor(() -> DeviceManager.getInstance().getBatteryPower() == 85);
            assertEquals("85%", ((TextView) main.get().findViewById(R.id.tv_battery_power_value)).getText().toString());
        }
    }
}
