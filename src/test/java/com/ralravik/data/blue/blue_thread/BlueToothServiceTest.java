/*
 * Runs the App, its Bluetooth service and a simulated watch in one Robolectric process and checks
 * traffic in both directions. setUp wires the BleFactory proxy to a fresh SimK6Watch, makes IO
 * work synchronous, builds the service and registers its binder for the App's bind. tearDown
 * undoes the scheduler hook, the listener and the service, in that order. Each test first has the
 * App bind and connect. It then makes the watch report, feeds the SDK framed bytes as if they came
 * from the watch, or changes phone state. After idling the main looper it reads what the App's
 * listener collected or what the watch was sent.
 */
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
import android.media.AudioManager;
import android.os.Vibrator;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_MUSIC_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.entity.k6.K6_Sport;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.queue.CEProtocolB;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.service.K6BlueHandler;
import com.daltatix.vfit.R;
import com.ralravik.data.sql.db_content_provider.SqlContentProvider;
import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
import java.time.Duration;
import java.util.List;

/**
 * B's App starts and binds its Bluetooth service (declared in the :bluetooth process, so the test
 * hands the real service's binder to the bind, as the system would); the service's watch SDK talks
 * to the simulated watch, and what the watch reports reaches the App's listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BlueToothServiceTest {
    /**
     * Used both to build the simulated watch and as the address in every connect request.
     */
    private static final String MAC = "C1:22:33:44:55:99";
    private static final String ACTION = "com.ralravik.data.blue.blue_thread.BlueToothService_action";

    private final List<Message> received = new ArrayList<>();
    /**
     * Copies are kept because a Message is recycled once its dispatch ends, so holding the
     * original would let its fields change under the test.
     */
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
        // home screens left open by earlier tests still listen and store what the watch sends: the
        // store is there and their work runs before the test ends, not in a later test
        Robolectric.setupContentProvider(SqlContentProvider.class, app.getString(R.string.sql_content_provider_name));
        // Swaps the IO scheduler for trampoline, so work the code puts on Schedulers.io() runs on
        // the calling thread and is finished before the assertions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        watch = new SimK6Watch(MAC);
        // A fresh watch per test keeps getReceived() free of earlier tests' traffic on the proxy
        // the SDK sends and receives through.
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        // Granted before the service is created, for the incoming-call tests that read the ringing
        // number.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        service = Robolectric.buildService(BlueToothService.class, intent).create();
        // Any bindService with an equal intent now gets this component and the real service's
        // binder, so App.startBlueTooth reaches the service created above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BlueToothService.class), service.get().onBind(intent));
        app.addBlueListen(listener);
    }

    @After
    public void tearDown() {
        // Resets the RxJava hooks so later test classes get the normal IO scheduler.
        RxJavaPlugins.reset();
        app.removeBlueListen(listener);
        service.destroy();
    }

    private static void idle() {
        // Runs everything due on the main looper now, without advancing the clock; delayed work
        // stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages carry the hash code of a name in what. The whole list is scanned so the latest
     * match wins, and null comes back when nothing matched.
     */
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
        // last() gives the latest state change, so this checks the state the connection ended in,
        // not the first one reported.
        assertEquals(1, last("RCVD_BLUE_CONNECT_STATE_CHANGE").arg1);

        // A fixed start time in milliseconds, so the step record does not depend on the clock.
        long start = 1_766_000_000_000L;
        watch.sendBattery(64);
        watch.sendSteps(start, 4321, 2980, 150, 40);
        idle();

        assertEquals(64, last("RCVD_battery_k6").arg1);
        @SuppressWarnings("unchecked")
        ArrayList<K6_Sport> sports = (ArrayList<K6_Sport>) last("RCVD_SPORT_DATA_k6").getData().getSerializable("data");
        assertEquals(4321, sports.get(0).getWalkSteps());
    }

    /**
     * Same bind-and-connect steps as the first test, without its checks; the tests that call it
     * rely on the link already being up afterwards.
     */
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

    /**
     * Scans everything the watch was sent and keeps the last message-notice item, or null when
     * none was sent.
     */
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
        // The shadow reports the ringing state and number to phone-state listeners; idle() then
        // runs what they posted to the main looper.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        idle();
    }

    @Test
    public void anIncomingCallIsShownOnTheWatchWhenCallPushIsOn() throws RemoteException {
        // Set before connect(), so the switch is already stored when the call comes in.
        UriSharedPreferenceUtils.setAppDevicePushPhone("1");
        connect();

        ring("13800138000");

        CEDevData notice = lastNotice();
        assertNotNull(notice);
        byte[] data = notice.getData();
        // Byte 4 must be 1 and byte 6 holds the number's length: the 11 characters here are read
        // from bytes 7 to 17 and decoded as UTF-8.
        assertEquals(1, data[4]);
        assertEquals("13800138000", new String(Arrays.copyOfRange(data, 7, 7 + data[6]), StandardCharsets.UTF_8));
    }

    @Test
    public void anIncomingCallIsNotSentWhenCallPushIsOff() throws RemoteException {
        UriSharedPreferenceUtils.setAppDevicePushPhone("0");
        connect();

        ring("13800138000");

        // With the switch at "0", no notice item reaches the watch at all.
        assertNull(lastNotice());
    }

    /** A message from the watch, framed as the watch's link hands it to the SDK. */
    private void fromWatch(int dataType, byte[] payload) {
        // A single item whose length is the whole payload; packetCount decides how many packets
        // CEProtocolB splits it into.
        CEDevData data = new CEDevData(CEProtocolB.CMD_SEND, dataType);
        data.setData(payload);
        data.setItemNumber(1);
        data.setItemL(payload.length);
        CEProtocolB protocol = new CEProtocolB();
        // Each packet is framed by pointing currentIndex at it, then handed to the proxy in order
        // as raw received bytes.
        for (int i = 0; i < CEProtocolB.packetCount(data); i++) {
            data.setCurrentIndex(i);
            BleFactory.getInstance().getK6Proxy().blueToothReceiptDate(protocol.getSendData(data).getSendData());
        }
        idle();
    }

    @Test
    public void theWatchAsksForThePhonesMusicVolumeAndGetsItInPercent() throws RemoteException {
        connect();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Half the maximum, with integer division: a maximum of 15 gives 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);

        fromWatch(K6_DATA_TYPE_MUSIC_CONTROL.DATA_TYPE, new byte[]{10});

        CEDevData reply = null;
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == K6_DATA_TYPE_MUSIC_CONTROL.DATA_TYPE) {
                reply = d;
            }
        }
        assertNotNull(reply);
        // The reply is found by data type, like lastNotice; its first byte echoes the request's
        // 10.
        assertEquals(10, reply.getData()[0]);
        // The percentage uses integer division and the reply byte is read unsigned; with a maximum
        // of 15, 7 * 100 / 15 = 46.
        assertEquals(max / 2 * 100 / max, reply.getData()[1] & 0xff);
    }

    @Test
    public void findPhoneFromTheWatchRingsThePhoneUntilTheWatchStopsIt() throws RemoteException {
        connect();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        fromWatch(11, new byte[]{1});
        // Moves the clock 600 ms so delayed ringing and vibration work runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(vibrator).isVibrating());

        fromWatch(11, new byte[]{0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Sending 0 for the same data type after 1 must leave the vibrator stopped.
        assertTrue(!shadowOf(vibrator).isVibrating());
    }
}
