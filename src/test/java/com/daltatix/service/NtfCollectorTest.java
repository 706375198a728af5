package com.daltatix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_MessageNoticeStruct;
import ce.com.cenewbluesdk.proxy.BleFactory;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A phone notification reaches the watch through the notification listener when the user switched
 * its app on in the push settings, and not otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class NtfCollectorTest {
    private static final String MAC = "C1:22:33:44:55:88";

    private SimK6Watch watch;
    private NtfCollector collector;

    @Before
    public void setUp() {
        App app = (App) RuntimeEnvironment.getApplication();
        watch = new SimK6Watch(MAC);
        BleFactory.getInstance(app).getK6Proxy().setBlueTooth(watch);
        BleFactory.getInstance(app).getK6Proxy().connectDev(MAC);
        idle();
        assertTrue(BleFactory.getInstance().getK6Proxy().isConnectOK());
        collector = Robolectric.setupService(NtfCollector.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void post(String packageName, String title, String text) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "msg")
                .setContentTitle(title)
                .setContentText(text)
                .build();
        collector.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null,
                1000, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()));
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

    @Test
    public void notificationOfAnAppSwitchedOnIsSentToTheWatch() {
        UriSharedPreferenceUtils.setAppDevicePushMessage("tencent.mm|whatsapp");

        post(K6_MessageNoticeStruct.WHATSAPP, "Anna", "See you at 8");

        CEDevData notice = lastNotice();
        assertNotNull(notice);
        byte[] data = notice.getData();
        assertEquals(8, data[4]);
        int senderLength = data[6];
        assertEquals("Anna", new String(Arrays.copyOfRange(data, 7, 7 + senderLength), StandardCharsets.UTF_8));
        int contentLength = data[7 + senderLength];
        assertEquals("See you at 8", new String(Arrays.copyOfRange(data, 8 + senderLength,
                8 + senderLength + contentLength), StandardCharsets.UTF_8));
    }

    @Test
    public void notificationOfAnAppSwitchedOffIsNotSent() {
        UriSharedPreferenceUtils.setAppDevicePushMessage("tencent.mm");

        post(K6_MessageNoticeStruct.WHATSAPP, "Anna", "See you at 8");

        assertNull(lastNotice());
    }
}
