package com.yh.vfit.ui.module.main.health;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.yh.vfit.ble.BleManager;
import com.yh.vfit.entity.device.TargetInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.DeviceManager;

import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.utils.DataConvertUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import vfithost.SimulatedWatch;

/**
 * Test side of the watch link: lays out data frames the way the watch sends them and hands them
 * to the program's own receive path ({@code Application.handleProtocolData}), which parses and
 * stores them; opens HealthActivity on a page the way HealthFragment does.
 */
public final class WatchRecords {
    private final ByteArrayOutputStream records = new ByteArrayOutputStream();
    private int count;

    /** Seconds since the epoch of today at the given local time. */
    public static int today(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /** One record: a 4-byte little-endian time, then the given bytes. */
    public WatchRecords add(int time, int... bytes) {
        records.write(DataConvertUtils.intToBytesLittleEndian(time), 0, 4);
        for (int b : bytes) {
            records.write(b);
        }
        count++;
        return this;
    }

    /** Sends the records as one data frame of the given command: 2 bytes, the count, the records. */
    public void send(int command) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        content.write(0);
        content.write(0);
        content.write(count);
        byte[] body = records.toByteArray();
        content.write(body, 0, body.length);
        deliver(command, content.toByteArray());
    }

    /** A data frame from the watch, through the app's receive path. */
    public static void deliver(int command, byte[] content) {
        byte[] frame = ProtocolAppToDevice.buildPacket(1, command, content);
        ((Application) RuntimeEnvironment.getApplication()).handleProtocolData(null, frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A simulated watch bound as the app's device and connected through BleManager. */
    public static SimulatedWatch connectWatch() {
        String mac = "C0:FF:EE:00:00:42";
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The Application ran BleManager.init before the test gave the host its Bluetooth.
        BleManager.getInstance().init(context);
        SimulatedWatch watch = new SimulatedWatch(mac).setDeviceInfo(7, 1, 2, 3, 4).setBattery(80);
        watch.install();
        DeviceManager.getInstance().saveDeviceInfo(0L, "VWatch_0042", mac, true);
        BleManager.getInstance().connectByAddress(mac);
        waitFor(() -> BleManager.getInstance().isConnectedByAddress(mac));
        idle();
        watch.received().clear();
        return watch;
    }

    /** Lets the main looper run what the link and the screens posted. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /**
     * Waits (at most 10 s) for what the app's background threads hand back to the main looper,
     * e.g. the watch's answers, which the Application reads on EventBus's background thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Users that have a daily target stored (the database outlives a test in this JVM). */
    public static Set<Long> storedTargets() {
        Set<Long> users = new HashSet<>();
        GreenDaoManager.getInstance().getDaoSession().clear();
        for (TargetInfo info : GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().loadAll()) {
            users.add(info.getUserId());
        }
        return users;
    }

    /** Drops the daily targets stored since {@link #storedTargets()} gave {@code before}, so later tests start as they would. */
    public static void forgetTargetsSince(Set<Long> before) {
        for (TargetInfo info : GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().loadAll()) {
            if (!before.contains(info.getUserId())) {
                GreenDaoManager.getInstance().getDaoSession().getTargetInfoDao().delete(info);
            }
        }
        GreenDaoManager.getInstance().getDaoSession().clear();
    }

    /** HealthActivity showing the named page, as HealthFragment's cards and buttons open it. */
    public static ActivityController<HealthActivity> open(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthActivity.class);
        intent.putExtra("fragment_name", fragment.getSimpleName());
        ActivityController<HealthActivity> controller = Robolectric.buildActivity(HealthActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The activity the program last asked to start for the given class (others it started are passed over). */
    public static Intent started(Class<?> activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent found = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                found = next;
            }
        }
        if (found == null) {
            throw new AssertionError(activity.getSimpleName() + " not started");
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    public static <T> T page(ActivityController<HealthActivity> controller, Class<T> fragment) {
        return (T) controller.get().getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName());
    }
}
