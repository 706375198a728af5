package com.ralravik.data.blue.blue_thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.service.K6BlueHandler;
import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * B's App starts and binds its Bluetooth service (declared in the :bluetooth process, so the test
 * hands the real service's binder to the bind, as the system would); the service's watch SDK talks
 * to the simulated watch, and what the watch reports reaches the App's listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BlueToothServiceTest {
    private static final String MAC = "C1:22:33:44:55:99";
    private static final String ACTION = "com.ralravik.data.blue.blue_thread.BlueToothService_action";

    private final List<Message> received = new ArrayList<>();
    private final K6BlueHandler.ReceiveBlueDataListener listener = msg -> {
        Message copy = Message.obtain();
        copy.copyFrom(msg);
        received.add(copy);
    };
    private ServiceController<BlueToothService> service;
    private SimK6Watch watch;
    private App app;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        watch = new SimK6Watch(MAC);
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        service = Robolectric.buildService(BlueToothService.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BlueToothService.class), service.get().onBind(intent));
        app.addBlueListen(listener);
    }

    @After
    public void tearDown() {
        app.removeBlueListen(listener);
        service.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Message last(String name) {
        Message found = null;
        for (Message m : received) {
            if (m.what == name.hashCode()) {
                found = m;
            }
        }
        return found;
    }

    @Test
    public void appBindsTheServiceAndTheWatchsBatteryAndStepsReachTheApp() throws RemoteException {
        app.startBlueTooth();
        idle();
        assertNotNull(app.getDevMessenger());

        // the App asks the service to connect the watch, as the scan screen does
        Message connect = Message.obtain();
        connect.what = -100001;
        Bundle data = new Bundle();
        data.putString("data", MAC);
        connect.setData(data);
        app.getDevMessenger().send(connect);
        idle();
        assertTrue(BleFactory.getInstance().getK6Proxy().isConnectOK());
        assertEquals(1, last("RCVD_BLUE_CONNECT_STATE_CHANGE").arg1);

        long start = 1_766_000_000_000L;
        watch.sendBattery(64);
        watch.sendSteps(start, 4321, 2980, 150, 40);
        idle();

        assertEquals(64, last("RCVD_battery_k6").arg1);
        @SuppressWarnings("unchecked")
        ArrayList<K6_Sport> sports = (ArrayList<K6_Sport>) last("RCVD_SPORT_DATA_k6").getData().getSerializable("data");
        assertEquals(4321, sports.get(0).getWalkSteps());
    }

    private void connect() throws RemoteException {
        app.startBlueTooth();
        idle();
        Message connect = Message.obtain();
        connect.what = -100001;
        Bundle data = new Bundle();
        data.putString("data", MAC);
        connect.setData(data);
        app.getDevMessenger().send(connect);
        idle();
    }

    private CEDevData lastNotice() {
        CEDevData found = null;
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == K6_MessageNoticeStruct.DATA_TYPE) {
                found = d;
            }
        }
        return found;
    }

    private void ring(String number) {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        idle();
    }

    @Test
    public void anIncomingCallIsShownOnTheWatchWhenCallPushIsOn() throws RemoteException {
        UriSharedPreferenceUtils.setAppDevicePushPhone("1");
        connect();

        ring("13800138000");

        CEDevData notice = lastNotice();
        assertNotNull(notice);
        byte[] data = notice.getData();
        assertEquals(1, data[4]);
        assertEquals("13800138000", new String(Arrays.copyOfRange(data, 7, 7 + data[6]), StandardCharsets.UTF_8));
    }

    @Test
    public void anIncomingCallIsNotSentWhenCallPushIsOff() throws RemoteException {
        UriSharedPreferenceUtils.setAppDevicePushPhone("0");
        connect();

        ring("13800138000");

        assertNull(lastNotice());
    }
}
