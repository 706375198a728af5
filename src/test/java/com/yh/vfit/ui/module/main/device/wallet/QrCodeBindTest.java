/*
 * Robolectric tests of the wallet and business-card pages: each picks an option, then pickAndBind
 * writes a QR picture encoding a known text, delivers it as the picker's result, taps bind until
 * one 0x8a frame reaches the simulated watch, and checks the frame's tag byte and text. The class
 * runs in native graphics mode so the QR bitmap has real pixels to encode and decode. The
 * business-card test first taps bind with no picture picked and expects a toast and no frame.
 */
package com.yh.vfit.ui.module.main.device.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ui.module.qrcode.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import vfithost.SimulatedWatch;

/**
 * Wallet and business card: the text of the QR picture the user picks goes to the watch (0x8a)
 * tagged with the chosen option; binding with no picture picked is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeBindTest {

    @Test
    public void walletCodeFromPickedPictureIsSent() throws Exception {
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "WalletFragment")) {
            DeviceActivity activity = controller.get();
            // Picking this option is expected to tag the frame with 2.
            activity.findViewById(R.id.tv_alipay).performClick();
            WatchLink.idle();
            pickAndBind(activity, watch, "https://qr.alipay.example/abc123", 2);
        }
    }

    @Test
    public void businessCardRefusesNoCodeAndSendsPickedOne() throws Exception {
        SimulatedWatch watch = WatchLink.connect();
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "BusinessCarFragment")) {
            DeviceActivity activity = controller.get();
            // Picking this option is expected to tag the frame with 10.
            activity.findViewById(R.id.tv_whatsapp).performClick();
            WatchLink.idle();

            // Binding before any picture is picked must show the no-code toast and send no 0x8a
            // frame.
            activity.findViewById(R.id.btn_qr_code_bind).performClick();
            WatchLink.idle();
            assertEquals(activity.getString(R.string.no_qr_code), ShadowToast.getTextOfLatestToast());
            assertTrue(WatchLink.commands(watch, 0x8a).isEmpty());

            pickAndBind(activity, watch, "https://wa.me/4915112345678", 10);
        }
    }

    private static void pickAndBind(DeviceActivity activity, SimulatedWatch watch, String code, int type) throws Exception {
        // Both media read permissions are granted before the picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        // The file name includes the type, so each call writes its own picture.
        File picture = new File(activity.getCacheDir(), "code_" + type + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The text is encoded into a 300x300 QR bitmap and saved as PNG; this needs the native
            // graphics mode.
            CodeUtils.createImage(code, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.iv_bind_qr_code).performClick();
        // The picker intent is taken from the activities started for a result, and receiveResult
        // hands back RESULT_OK with the picture's file URI as if the user chose it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the picture is read on AsyncTask's thread, its text comes back on the main thread
        for (int i = 0; i < 20 && WatchLink.commands(watch, 0x8a).isEmpty(); i++) {
            WatchLink.idle();
            // Bind is tapped in each of at most 20 rounds until a frame appears, because the
            // decoded text may not be back yet; taps made before then must send nothing.
            activity.findViewById(R.id.btn_qr_code_bind).performClick();
            WatchLink.idle();
        }

        List<byte[]> sent = WatchLink.commands(watch, 0x8a);
        // Exactly one frame is expected, so the repeated taps must not have sent more than one.
        assertEquals(1, sent.size());
        byte[] data = sent.get(0);
        byte[] text = code.getBytes(StandardCharsets.UTF_8);
        // Byte 0 carries the option's tag, bytes 1 and 2 are not checked, and the UTF-8 text
        // starts at byte 3.
        assertEquals(type, data[0]);
        assertArrayEquals(text, Arrays.copyOfRange(data, 3, 3 + text.length));
        // The success toast must follow the send.
        assertEquals(activity.getString(R.string.qr_code_bind_succeed), ShadowToast.getTextOfLatestToast());
    }
}
