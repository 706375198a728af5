package com.daltatix.view.activity.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.blue.blue_thread.BlueToothService;
import com.ralravik.util.SharedPreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Joins B as it runs on a phone: the App binds its real Bluetooth service (declared in the
 * :bluetooth process, so the test hands the service's binder to the bind, as the system would),
 * whose watch SDK talks to the simulated watch.
 */
final class WatchLink {
    static final String MAC = "C1:22:33:44:55:77";

    private WatchLink() {
    }

    /** The App bound to its service, the App asks it to connect the watch. */
    static SimK6Watch connect() {
        SimK6Watch watch = link();
        K6BlueTools.connectDev(MAC);
        idle();
        return watch;
    }

    /** The App bound to its service and the SDK to the simulated watch, not connected yet. */
    static SimK6Watch link() {
        SimK6Watch watch = serve();
        ((App) RuntimeEnvironment.getApplication()).startBlueTooth();
        idle();
        return watch;
    }

    /** B's Bluetooth service with its SDK on the simulated watch; the App has not bound it yet. */
    static SimK6Watch serve() {
        App app = (App) RuntimeEnvironment.getApplication();
        SimK6Watch watch = new SimK6Watch(MAC);
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        Intent intent = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        BlueToothService service = Robolectric.buildService(BlueToothService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BlueToothService.class), service.onBind(intent));
        return watch;
    }

    /** Signed in with the watch bound: B's main screen on its device tab. */
    static V2MainActivity deviceTab() {
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        SharedPreferenceUtils.getInstance().setBlueAddress(MAC);
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        idle();
        return main;
    }

    static V2EquipmentFragment deviceFragment(V2MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2EquipmentFragment) {
                return (V2EquipmentFragment) f;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last complete message of this data type that the phone sent to the watch. */
    static CEDevData lastReceived(SimK6Watch watch, int dataType) {
        CEDevData found = null;
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == dataType) {
                found = d;
            }
        }
        return found;
    }
}
