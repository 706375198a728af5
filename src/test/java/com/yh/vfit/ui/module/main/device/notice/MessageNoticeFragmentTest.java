/*
 * Checks the pushes the phone sends to the watch for three sources. Each test connects a simulated
 * watch. The first two turn on a switch in the message notice page, then feed an event through
 * NewsNotificationListenerService: a posted notification, or a phone-state broadcast after the
 * receiver's delayed registration. The SMS test only sends the SMS_RECEIVED broadcast. Every check
 * reads the commands the watch received, looked up by command code.
 */
package com.yh.vfit.ui.module.main.device.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.service.NewsNotificationListenerService;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vfithost.SimulatedWatch;

/** Message notice: turning app messages on is sent (0x7c) and stored on the watch's answer; an app's notification then reaches the watch (0x6b); so do an incoming call once call notice is on, and a received SMS. */
@RunWith(RobolectricTestRunner.class)
public class MessageNoticeFragmentTest {

    @Test
    public void enabledMessagesArePushedToWatch() {
        // An access token is set before the page opens, as in the call test; the SMS test sets
        // none.
        UserManager.getInstance().setAccessToken("signed-in");
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MessageNoticeFragment")) {
            ViewGroup row = controller.get().findViewById(R.id.lrtv_message_notice);
            row.findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();
        }
        // These asserts run after the page has closed, because the 0x7c command was already
        // recorded by then.
        assertTrue(!WatchLink.commands(watch, 0x7c).isEmpty());
        // Clearing the session makes the query read the stored row rather than a cached entity.
        GreenDaoManager.getInstance().getDaoSession().clear();
        MessageNotice stored = GreenDaoManager.getInstance().getDaoSession().getMessageNoticeDao().queryBuilder().unique();
        assertEquals(1, stored.getMessageRemind());

        // The service is built and connected by hand before a notification is posted to it.
        NewsNotificationListenerService service = Robolectric.buildService(NewsNotificationListenerService.class).create().get();
        service.onListenerConnected();
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle("Anna").setContentText("See you at six").build();
        // The notification is posted as from the com.whatsapp package with the title Anna, and the
        // check below looks only for that title.
        service.onNotificationPosted(new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 1000, 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis()));
        WatchLink.idle();

        ByteArrayOutputStream pushed = new ByteArrayOutputStream();
        // All 0x6b payloads are joined in order, so the text is found even if it was split across
        // several commands.
        for (byte[] content : WatchLink.commands(watch, 0x6b)) {
            pushed.write(content, 0, content.length);
        }
        String text = new String(pushed.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Anna"));
    }

    @Test
    public void incomingCallReachesWatchWhenCallNoticeIsOn() {
        UserManager.getInstance().setAccessToken("signed-in");
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "MessageNoticeFragment")) {
            ViewGroup row = controller.get().findViewById(R.id.lrtv_call_notice);
            row.findViewById(R.id.btn_lrtv_right).performClick();
            WatchLink.idle();
        }
        assertTrue(!WatchLink.commands(watch, 0x7a).isEmpty());

        // the listener service registers the phone-state receiver 10 s after it starts
        Robolectric.buildService(NewsNotificationListenerService.class).create();
        // Idling the main looper for 11 s runs past the 10 s delay, so the receiver is registered
        // before the broadcast is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow call state is set to ringing, and the broadcast below also carries the
        // number.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550123");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550123"));
        WatchLink.idle();

        ByteArrayOutputStream pushed = new ByteArrayOutputStream();
        for (byte[] content : WatchLink.commands(watch, 0x6b)) {
            pushed.write(content, 0, content.length);
        }
        assertTrue(pushed.size() > 0);
        // Byte 4 of the first 0x6b command is 1 for the call; the SMS test expects 2 at the same
        // place.
        assertEquals(1, WatchLink.commands(watch, 0x6b).get(0)[4]);
    }

    @Test
    public void receivedSmsReachesWatch() {
        SimulatedWatch watch = WatchLink.connect();
        // an SMS-DELIVER PDU from 5550123 with the text "Hi" (GSM 7-bit)
        byte[] pdu = {0x00, 0x04, 0x07, (byte) 0x81, 0x55, 0x05, 0x21, (byte) 0xF3, 0x00, 0x00,
                0x42, 0x21, 0x71, 0x50, 0x00, 0x00, 0x00, 0x02, (byte) 0xC8, 0x34};
        // The PDU goes in the pdus extra as an Object array, the form an SMS_RECEIVED intent
        // carries.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", (java.io.Serializable) new Object[]{pdu}));
        WatchLink.idle();

        byte[] sms = WatchLink.commands(watch, 0x6b).get(0);
        assertEquals(2, sms[4]);
        // The whole command is decoded as UTF-8, so the check only needs "Hi" to appear somewhere
        // in its bytes.
        String text = new String(sms, StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Hi"));
    }
}
