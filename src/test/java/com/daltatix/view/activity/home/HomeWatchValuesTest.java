/*
 * Drives the app against a simulated K6 watch through the real BlueToothService. The service is
 * created and its binder handed to the app's bind request, then a connect message goes through the
 * app's device messenger. After the looper runs, the test checks the connection, the stored device
 * info and pid. It then has the watch send battery, steps and heart rate and reads them from the
 * main screen's text views. Shared preferences and Rx plugins changed here are put back in
 * tearDown.
 */
package com.daltatix.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.data.blue.blue_thread.BlueToothService;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * B with its real Bluetooth service: the simulated watch connects, its device info is stored, and the
 * steps and heart rate it reports show on the home tab, its battery on the device tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HomeWatchValuesTest {

    /**
     * Used both for the simulated watch and in the connect message, so the connect names this
     * watch.
     */
    private static final String MAC = "C1:22:33:44:55:66";
    private ServiceController<BlueToothService> service;

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The test stores pid 12 from the watch's device info; resetting it keeps it out of later
        // tests.
        SharedPreferenceUtils.getInstance().setPid(0);
        // Null when the test failed before the service was built.
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void watchValuesShowOnTheMainScreen() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        App app = (App) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SqlContentProvider.class, app.getString(R.string.sql_content_provider_name));
        SharedPreferenceUtils.getInstance().setUserId(7);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        SimK6Watch watch = new SimK6Watch(MAC);
        // Installs the simulated watch as the K6 proxy's Bluetooth link, so the proxy's traffic
        // goes to it.
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        Intent intent = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        service = Robolectric.buildService(BlueToothService.class, intent).create();
        // Makes the app's bindService for this intent receive the created service's own binder,
        // since no real binding runs under Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BlueToothService.class), service.get().onBind(intent));
        // Starts the app's Bluetooth side only after the binding above is registered, so its bind
        // resolves to the created service.
        app.startBlueTooth();
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the app is bound before the watch connects: connecting asks the watch for its device info
        // (with it the app asks the backend for a firmware update)
        V2HttpHelper.baseUrl = VendorBackend.shared().baseUrl();
        // 12 is checked below as the stored pid and "1.9.4" as the stored software version.
        watch.setDevInfo(12, 1, "1.9.4");
        Message connect = Message.obtain();
        connect.what = -100001;
        Bundle data = new Bundle();
        data.putString("data", MAC);
        connect.setData(data);
        // The watch's MAC goes under the "data" key, and the message is delivered through the
        // app's device messenger.
        app.getDevMessenger().send(connect);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BleFactory.getInstance().getK6Proxy().isConnectOK());
        // The device info is read back as a stored object under the "SOFT_WARE_DEVINFO" key.
        assertEquals("1.9.4", ((K6_DevInfoStruct) SharedPreferenceUtils.readObject(app, "SOFT_WARE_DEVINFO")).getSoftwareVer());
        assertEquals(12, SharedPreferenceUtils.getInstance().getPid());

        long now = System.currentTimeMillis();
        watch.sendBattery(64);
        watch.sendSteps(now - 60_000L, 4321, 2980, 150, 40);
        watch.sendHeartRate(77, now - 30_000L);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("4321", ((TextView) main.findViewById(R.id.tv_dev_steps)).getText().toString());
        // Only the leading 77 is checked, so text after the number does not matter.
        assertTrue(((TextView) main.findViewById(R.id.tv_heart_rate)).getText().toString().startsWith("77"));
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Idling after selecting tab index 2 lets it show the battery the watch sent, as "64%".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("64%", ((TextView) main.findViewById(R.id.tv_battery_value)).getText().toString());
    }
}
