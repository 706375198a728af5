package com.ralravik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * B's Application at start: binds the Bluetooth service, hands it the Messenger to answer on, and
 * passes the service's messages to the listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BAppStartTest {

    @Test
    public void startBlueToothBindsAndRelaysServiceMessages() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());

        // the service side: what the Bluetooth service's Messenger receives
        List<Message> atService = new ArrayList<>();
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                atService.add(Message.obtain(msg));
            }
        });
        Intent intent = new Intent("com.ralravik.data.blue.blue_thread.BlueToothService_action").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, "com.ralravik.data.blue.blue_thread.BlueToothService"), service.getBinder());

        List<Integer> heard = new ArrayList<>();
        Disposable listening = app.rxBlueListen().subscribe(m -> heard.add(m.what));

        app.startBlueTooth();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(app.getDevMessenger());
        assertEquals(1, atService.size());
        assertEquals(-10000, atService.get(0).what);
        Messenger toApp = atService.get(0).replyTo;
        assertNotNull(toApp);

        // the service reports a connection change; the App's listeners hear it
        Message report = Message.obtain();
        report.what = -362897480;
        report.arg1 = 1;
        toApp.send(report);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals(-362897480, (int) heard.get(0));

        // once disposed the stream no longer hears the service
        listening.dispose();
        toApp.send(Message.obtain(null, 6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());

        // a second start while bound binds nothing new
        app.startBlueTooth();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, atService.size());
        assertTrue(app.getK6DevManager() != null);
    }
}
