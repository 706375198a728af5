/*
 * Robolectric tests of the firmware update flow against a simulated backend and watch. Each test
 * signs in under its own name, registers firmware for watch id "7" whose version is newer than the
 * one set on DeviceManager, and waits, with waitFor, for the page or dialog to respond. The first
 * test sends the image in 0xca chunks and rebuilds it from the frames. The second checks the offer
 * dialog on the device tab. The third makes the watch refuse the image and checks the failed
 * state. firmwareImage builds the test images with their length and CRC-16 so the app accepts
 * them.
 */
package com.yh.vfit.ui.module.main.device.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.utils.PrefUtil;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;
import vfithost.BackendRule;

/**
 * Firmware update: the backend offers firmware newer than the watch's; it is downloaded and sent to
 * the watch in 0xca chunks, each one acknowledged, and the page closes when the last is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareUpdateFragmentTest {

    /**
     * One backend serves every test in the class, so each test signs in under a different name.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void newerFirmwareIsOfferedAndSentToWatch() throws Exception {
        WatchLink.signIn(backend.get(), "phone-fw");
        // With entrySize 5100 the image is 6 + 1 + 16 + 5100 = 5123 bytes.
        byte[] image = firmwareImage(5100);
        // "7.01.2.3.10" must count as newer than "7.01.2.3.9", which only holds if the last parts
        // compare as numbers (10 > 9); as strings "10" sorts before "9".
        backend.get().addFirmware("7", "7.01.2.3.10", "Faster sync", image);

        SimulatedWatch watch = WatchLink.connect();
        DeviceManager.getInstance().setWatchId("7");
        DeviceManager.getInstance().setHardwareVersion("7.01.2.3.9");
        DeviceManager.getInstance().setRate(20);
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "HardwareUpdateFragment")) {
            DeviceActivity activity = controller.get();
            TextView update = activity.findViewById(R.id.btn_update);
            // The button text turns to the update label once the version check against the backend
            // is done; waitFor gives up after 80 rounds and the next assertion reports it.
            waitFor(() -> update.getText().toString().equals(activity.getString(R.string.update)));
            assertEquals(activity.getString(R.string.update_version, "7.01.2.3.10"),
                    ((TextView) activity.findViewById(R.id.tv_new_version)).getText().toString());
            assertEquals("Faster sync", ((TextView) activity.findViewById(R.id.tv_update_desc)).getText().toString());

            WatchLink.idle(); // the firmware file is fetched from the backend meanwhile
            update.performClick();
            // The page finishes after the last chunk is taken.
            waitFor(activity::isFinishing);

            List<byte[]> chunks = WatchLink.commands(watch, 0xca);
            // For 5123 bytes this is 5123 / 300 + 1 = 17 + 1 = 18 chunks, the last holding 23
            // bytes; the formula assumes the length is not a multiple of 300.
            assertEquals(image.length / 300 + 1, chunks.size());
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            for (byte[] chunk : chunks) {
                // 10 bytes of header (CRC, length, offset), then up to 300 bytes of the image; frames pad the rest
                sent.write(chunk, 10, Math.min(300, image.length - sent.size()));
            }
            // The rebuilt bytes must equal the image, which also proves the chunks arrived in
            // order.
            assertArrayEquals(image, sent.toByteArray());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void deviceTabOffersNewerFirmwareAndItsUpdateButtonOpensTheUpdatePage() throws Exception {
        WatchLink.signIn(backend.get(), "phone-offer");
        WatchLink.saveProfile(backend.get());
        // The image size is of no interest here; only the offer dialog and the page it opens are
        // checked.
        backend.get().addFirmware("7", "7.01.2.3.10", "Faster sync", firmwareImage(300));
        DeviceManager.getInstance().setWatchId("7");
        DeviceManager.getInstance().setHardwareVersion("7.01.2.3.9");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            main.get().findViewById(R.id.rb_main_device).performClick();
            WatchLink.connect();
            main.pause().resume(); // back on the Device tab with the watch linked, it asks the backend for firmware
            // Waits until the latest dialog is the one with the update button, since another
            // dialog may be shown first.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_device_update_ok) != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals(main.get().getString(R.string.dialog_device_update_content, "7.01.2.3.10"),
                    ((TextView) offer.findViewById(R.id.tv_device_update_content)).getText().toString());
            offer.findViewById(R.id.btn_device_update_ok).performClick();
            Intent page = shadowOf(main.get()).getNextStartedActivity();
            // The update button opens DeviceActivity with HardwareUpdateFragment named in the
            // fragment_name extra.
            assertEquals(DeviceActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("HardwareUpdateFragment", page.getStringExtra("fragment_name"));
        }
    }

    @Test
    public void watchRefusingTheUpgradeShowsItFailed() throws Exception {
        WatchLink.signIn(backend.get(), "phone-fw-refused");
        backend.get().addFirmware("7", "7.01.2.3.10", "Faster sync", firmwareImage(300));
        // The preference is set before the watch connects; this test runs with it on.
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "PREF_KEY_ZK_OTA", true);
        SimulatedWatch watch = WatchLink.connect();
        DeviceManager.getInstance().setWatchId("7");
        DeviceManager.getInstance().setHardwareVersion("7.01.2.3.9");
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "HardwareUpdateFragment")) {
            DeviceActivity activity = controller.get();
            TextView update = activity.findViewById(R.id.btn_update);
            waitFor(() -> update.getText().toString().equals(activity.getString(R.string.update)));
            WatchLink.idle();
            update.performClick();
            WatchLink.idle();

            watch.notifyOn("b001", new byte[]{(byte) 0x82, 11}); // the watch refuses the image (CRC error)
            WatchLink.idle();
            // After the refusal the version line shows the failed text and the button offers
            // retry.
            assertEquals(activity.getString(R.string.update_failed),
                    ((TextView) activity.findViewById(R.id.tv_new_version)).getText().toString());
            assertEquals(activity.getString(R.string.retry), update.getText().toString());
        }
    }

    /** An update image as the app checks it: length, CRC-16 of the rest, one entry of the given size. */
    private static byte[] firmwareImage(int entrySize) {
        // rest is 17 header bytes followed by entrySize body bytes; bytes 13 and 14 hold entrySize
        // low byte first, for 5100 = 0x13EC that is 0xEC then 0x13.
        byte[] rest = new byte[1 + 16 + entrySize];
        rest[0] = 1;
        rest[1] = 16;
        rest[13] = (byte) entrySize;
        rest[14] = (byte) (entrySize >> 8);
        // The body is filled with the low byte of i * 7 so it is not all zero, which makes the CRC
        // and the byte-by-byte rebuild check meaningful.
        for (int i = 17; i < rest.length; i++) {
            rest[i] = (byte) (i * 7);
        }
        int crc = ProtocolUtils.crc16(rest);
        // Six head bytes come before rest: bytes 0-1 are the total length low byte first (5123 =
        // 0x1403 gives 0x03, 0x14), bytes 2-3 stay zero, and bytes 4-5 are the CRC-16 of rest, low
        // byte first.
        byte[] image = new byte[6 + rest.length];
        int length = image.length;
        image[0] = (byte) length;
        image[1] = (byte) (length >> 8);
        image[4] = (byte) crc;
        image[5] = (byte) (crc >> 8);
        System.arraycopy(rest, 0, image, 6, rest.length);
        return image;
    }

    /**
     * Idles at most 80 rounds and stops as soon as the condition holds; it never fails by itself,
     * so the caller's next assertion reports a timeout.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            WatchLink.idle();
        }
    }
}
