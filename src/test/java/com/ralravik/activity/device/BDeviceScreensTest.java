/*
 * Creates BlueToothService through Robolectric with the watch SDK's proxy set to a SimK6Watch, so
 * data the app sends reaches the simulated watch and can be read back with lastReceived. watch()
 * sets this up and maps the app's bind intent to the service's own binder; linkWatch then has the
 * App bind and idles the looper. Tests open screens by following recorded intents, click through
 * them, and check the watch's received data, the stored preferences and the views. The io
 * scheduler is replaced with trampoline so Rx work runs on the calling thread; tearDown resets it,
 * clears the static OTA flag and destroys the service.
 */
package com.ralravik.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.daltatix.view.activity.device.V2EquipmentFragment;
import com.daltatix.view.activity.device.ota.YDOtaActivity;
import com.daltatix.view.fragment.ContainerActivity;
import com.daltatix.view.fragment.V2ConnectBtFragment;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.Equipment.EquipmentPresenter;
import com.ralravik.activity.device.DeviceScan.ActivityConnectBT;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.blue.blue_thread.BlueToothService;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.util.SharedPreferenceUtils;
import com.ralravik.util.UriSharedPreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * B's device screens of com.ralravik with the real Bluetooth service and the simulated watch: the
 * device tab's "device update" row opens the device settings (firmware version, update, restart);
 * "add device" leads to the scan list, whose tapped watch is connected, paired and saved (and paired
 * again by the service when it reconnects); the debug
 * notice screen sends a typed notification to the watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BDeviceScreensTest {

    /**
     * Address of the simulated watch, used to connect, as the scanned device and in the stored
     * pairing checks.
     */
    private static final String MAC = "C1:22:33:44:55:88";
    /**
     * Null until watch() runs; tearDown destroys it only when set.
     */
    private ServiceController<BlueToothService> service;
    private App app;

    @After
    public void tearDown() {
        // Undoes the io scheduler override, so later tests get normal threads again.
        RxJavaPlugins.reset();
        // Static flag that the firmware test sets; resetting it keeps it from carrying into other
        // tests in the same JVM.
        EquipmentPresenter.isNeedOta = false;
        if (service != null) {
            service.destroy();
        }
    }

    /** The simulated watch under the watch SDK of B's real Bluetooth service (not bound yet). */
    private SimK6Watch watch() {
        // trampoline runs each io task at once on the thread that schedules it, so Rx work has
        // finished by the time idle() returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        app = (App) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SqlContentProvider.class, app.getString(R.string.sql_content_provider_name));
        SimK6Watch watch = new SimK6Watch(MAC);
        // The proxy gets the simulated watch as its Bluetooth link before the service is created,
        // so the service's SDK calls reach it.
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        Intent intent = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        // Only create() runs; the bind goes through the mapping below instead of a real bind.
        service = Robolectric.buildService(BlueToothService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BlueToothService.class), service.get().onBind(intent));
        return watch;
    }

    /** The App bound to the service, whose SDK talks to the simulated watch. */
    private SimK6Watch linkWatch() {
        SimK6Watch watch = watch();
        // startBlueTooth binds; idle delivers the connection callback, so the app holds the
        // service before the test goes on.
        app.startBlueTooth();
        idle();
        return watch;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static V2MainActivity signedIn() {
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        return Robolectric.buildActivity(V2MainActivity.class).setup().get();
    }

    /** The connected watch reports its battery; then the device tab's "device update" row is tapped. */
    private static YDDevSettingActivity openDeviceSettings(V2MainActivity main, SimK6Watch watch) {
        // Sent first, so the settings intent opened below carries 80 as its battery extra.
        watch.sendBattery(80);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Idles so the device tab's fragment is attached and has a view before it is searched for.
        idle();
        // The fragment is found by type among all attached fragments; every V2EquipmentFragment
        // found gets the click.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2EquipmentFragment) {
                f.getView().findViewById(R.id.device_update).performClick();
            }
        }
        Intent opened = nextStarted(main, YDDevSettingActivity.class);
        assertEquals(80, opened.getIntExtra("battery", 0));
        return Robolectric.buildActivity(YDDevSettingActivity.class, opened).setup().get();
    }

    private static Intent nextStarted(Activity from, Class<?> screen) {
        // Pops recorded intents until one targets the given class; intents before it are dropped,
        // and null comes back when none matches.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    private static CEDevData lastReceived(SimK6Watch watch, int dataType) {
        // Every received item of the type overwrites found, so the most recent one is returned, or
        // null if the watch never got that type.
        CEDevData found = null;
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == dataType) {
                found = d;
            }
        }
        return found;
    }

    @Test
    public void deviceSettingsShowTheWatchFirmwareAndOpenItsUpdate() {
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        // Firmware 1.10.0 is published for product 12, the id stored below, and the watch reports
        // 1.9.4, so the check can offer an update.
        backend.firmwares.publish(12, "1.10.0", "Better sleep tracking", new byte[]{1, 2, 3});
        SharedPreferenceUtils.getInstance().setPid(12);
        SimK6Watch watch = watch();
        // Reports product 12 and version 1.9.4; the middle argument is passed as is.
        watch.setDevInfo(12, 1, "1.9.4");
        // the service (own process) already holds the watch when the app's main screen binds to it
        BleFactory.getInstance().getK6Proxy().connectDev(MAC);
        idle();
        V2MainActivity main = signedIn();
        // The app binds only after the watch is connected, in the order the comment above
        // describes.
        app.startBlueTooth();
        idle();

        YDDevSettingActivity settings = openDeviceSettings(main, watch);

        // The static flag was set while the screens compared the watch version with the published
        // firmware.
        assertTrue(EquipmentPresenter.isNeedOta);
        assertEquals("1.9.4", ((TextView) settings.findViewById(R.id.setting_versionnum)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_ota_updateflag).getVisibility());
        // Media permissions are granted before the update tap, so the tap starts YDOtaActivity
        // directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        settings.findViewById(R.id.setting_upgrades).performClick();
        assertEquals(YDOtaActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartIsSentToTheWatchOnceConfirmed() {
        SimK6Watch watch = linkWatch();
        V2MainActivity main = signedIn();
        // Here the connection is made after binding, through K6BlueTools, unlike the firmware
        // test, where the watch was connected before the bind.
        K6BlueTools.connectDev(MAC);
        idle();
        YDDevSettingActivity settings = openDeviceSettings(main, watch);

        settings.findViewById(R.id.setting_restart).performClick();
        // The restart row asks for confirmation; the command reaches the watch only after the
        // positive button.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Data type 44 is compared as a raw number; the first byte of the last packet of that type
        // must be 1.
        assertEquals(1, lastReceived(watch, 44).getData()[0]);
    }

    @Test
    public void addDeviceListsTheFoundWatchAndPairsTheTappedOne() throws Exception {
        SimK6Watch watch = linkWatch();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Enables the shadow adapter before the scan screen is set up, so the screen starts a scan
        // and registers its callbacks.
        shadowOf(adapter).setEnabled(true);
        // the device tab's "add device" opens the connect page; its title bar's "scan list" the list
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting from a plain host activity records the ContainerActivity intent; the argument 5
        // is passed as is.
        V2ConnectBtFragment.Companion.start(host, 5);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        container.findViewById(R.id.base_right_btn).performClick();
        ActivityController<ActivityConnectBT> controller = Robolectric.buildActivity(ActivityConnectBT.class,
                shadowOf(container).getNextStartedActivity()).setup();
        ActivityConnectBT scan = controller.get();

        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        // The simulated watch's advertisement with its arguments passed as is; the four appended
        // bytes form one more AD structure: length 3 (type byte plus two name bytes), type 0x09,
        // the complete local name, then "K6".
        byte[] ad = watch.advertisement(5, 0xA1);
        byte[] named = java.util.Arrays.copyOf(ad, ad.length + 4);
        System.arraycopy(new byte[]{3, 0x09, 'K', '6'}, 0, named, ad.length, 4);
        // parseFromBytes is a hidden method, so it is called by reflection; the record it returns
        // carries the name K6 that the list shows.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, named);
        // Every callback the screen registered with the shadow scanner gets the result, with RSSI
        // -50 and timestamp 0.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -50, 0L));
        }
        idle();

        ListView list = scan.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_list).getVisibility());
        // The first row is built directly from the adapter, so the check does not depend on the
        // list having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("K6", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.distance)).getText().toString().endsWith("BTmac:" + MAC));

        // Clicks position 0 with id 0 through the list's item click listener.
        list.performItemClick(row, 0, 0);
        idle();

        assertTrue(BleFactory.getInstance().getK6Proxy().isConnectOK());
        assertEquals(View.GONE, scan.findViewById(R.id.ll_list).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.rl_connect).getVisibility());
        // The progress text is the connecting string followed by three dots.
        assertEquals(scan.getString(R.string.CE_Connecting) + "...", ((TextView) scan.findViewById(R.id.tv_progress)).getText().toString());
        // connected, the screen asked the watch to pair; the paired watch is saved and the screen closes
        assertEquals(1, lastReceived(watch, CEDevK6Proxy.DATA_TYPE_PAIR).getData().length);
        assertEquals(MAC, SharedPreferenceUtils.getInstance().getDeviceMac(app));
        assertEquals(MAC, SharedPreferenceUtils.getInstance().getBlueAddress());
        assertEquals("K6", SharedPreferenceUtils.getInstance().getBlueDeviceName());
        assertTrue(scan.isFinishing());
        // Pauses, stops and destroys the scan screen to check that leaving it keeps the
        // connection.
        controller.pause().stop().destroy();
        // a paired watch stays connected when the screen goes
        assertTrue(BleFactory.getInstance().getK6Proxy().isConnectOK());
        // when it comes back after a drop, the service pairs it again with the phone-push switch
        UriSharedPreferenceUtils.setAppDevicePushPhone("1");
        watch.disConnect();
        idle();
        K6BlueTools.reconectDevDirect();
        idle();
        // After the reconnect, the last pair packet is the one the service sent, and its first
        // byte is now 1.
        assertEquals(1, lastReceived(watch, CEDevK6Proxy.DATA_TYPE_PAIR).getData()[0]);
        // Clears the stored address and name so later tests sharing these preferences do not start
        // with this watch saved.
        SharedPreferenceUtils.getInstance().setBlueAddress("");
        SharedPreferenceUtils.getInstance().setBlueDeviceName("");
    }

    @Test
    public void debugNoticeSendsTheTypedMessageToTheWatch() {
        SimK6Watch watch = linkWatch();
        K6BlueTools.connectDev(MAC);
        idle();
        DebugNoticeMsgActivity debug = Robolectric.buildActivity(DebugNoticeMsgActivity.class).setup().get();

        // Selects one notification app type; the test expects it to be encoded as 8 in byte 4.
        debug.findViewById(R.id.rb_whatsapp).performClick();
        ((TextView) debug.findViewById(R.id.sender)).setText("Anna");
        ((TextView) debug.findViewById(R.id.content)).setText("Lunch at one?");
        debug.findViewById(R.id.send).performClick();
        idle();

        byte[] data = lastReceived(watch, K6_MessageNoticeStruct.DATA_TYPE).getData();
        assertEquals(8, data[4]);
        // Byte 6 holds the sender's length in bytes and the UTF-8 name starts at byte 7, so "Anna"
        // fills bytes 7 to 10.
        assertEquals("Anna", new String(java.util.Arrays.copyOfRange(data, 7, 7 + data[6]), java.nio.charset.StandardCharsets.UTF_8));
    }
}
