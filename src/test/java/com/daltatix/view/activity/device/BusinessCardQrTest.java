/*
 * Binds a WhatsApp business card twice against the SimK6Watch from WatchLink. The first bind has
 * no QR text stored, so the bind screen refuses it with a toast and sends nothing. The second has
 * text saved in SharedPreferenceUtils, which the screen sends as a QR_CODE_DATA packet and keeps.
 * The second bind screen is built afresh from the same intent, so it starts with the saved text.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.card.BusinessCardActivity;
import com.daltatix.view.activity.device.card.BusinessCardBindActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A business card's QR text goes to the watch as QR code data of the card's type; a card with no
 * code yet is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BusinessCardQrTest {
    /**
     * Packet type under which WatchLink.lastReceived looks up the QR data sent to the watch.
     */
    private static final int QR_CODE_DATA = 138;

    @Test
    public void cardCodeIsSentAndAnEmptyCardIsRefused() {
        SimK6Watch watch = WatchLink.connect();
        ActivityController<BusinessCardActivity> cardsController = Robolectric.buildActivity(BusinessCardActivity.class).setup();
        BusinessCardActivity cards = cardsController.get();

        // no code picked for WhatsApp yet: refused, nothing sent
        cards.findViewById(R.id.tv_business_card_whats_app).performClick();
        Intent open = shadowOf(cards).getNextStartedActivity();
        ActivityController<BusinessCardBindActivity> first = Robolectric.buildActivity(BusinessCardBindActivity.class, open).setup();
        BusinessCardBindActivity bind = first.get();
        bind.findViewById(R.id.bt_wallet_bind).performClick();
        WatchLink.idle();
        assertEquals(bind.getString(R.string.select_qr_code), ShadowToast.getTextOfLatestToast());
        assertNull(WatchLink.lastReceived(watch, QR_CODE_DATA));

        // the code kept from an earlier bind is shown again and sent with the card's type
        String code = "https://wa.me/4915112345678";
        SharedPreferenceUtils.getInstance().saveQRCode("WhatsApp", code);
        // Saving the code does not change the screen that has already started. The screen created
        // after the save is the one that shows and sends the code, so the first one is torn down
        // here.
        first.pause().stop().destroy();
        ActivityController<BusinessCardBindActivity> second = Robolectric.buildActivity(BusinessCardBindActivity.class, open).setup();
        bind = second.get();
        bind.findViewById(R.id.bt_wallet_bind).performClick();
        // idleFor advances the paused main-looper clock by 2 seconds, running delayed tasks as
        // well as queued ones, so the completion toast is there to check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        CEDevData sent = WatchLink.lastReceived(watch, QR_CODE_DATA);
        assertNotNull(sent);
        byte[] data = sent.getData();
        // Byte 0 is the card's type, bytes 1 and 2 are the UTF-8 length low byte first, and the
        // text follows. For this 27-byte code, byte 1 is 27 and byte 2 is 0.
        assertEquals(10, data[0]);
        byte[] text = code.getBytes(StandardCharsets.UTF_8);
        assertEquals(text.length, (data[1] & 0xff) | (data[2] & 0xff) << 8);
        assertArrayEquals(text, Arrays.copyOfRange(data, 3, data.length));
        assertEquals(bind.getString(R.string.complete_synchronously), ShadowToast.getTextOfLatestToast());
        assertEquals(code, SharedPreferenceUtils.getInstance().getQRCode("WhatsApp"));
        second.pause().stop().destroy();
        cardsController.pause().stop().destroy();
    }
}
