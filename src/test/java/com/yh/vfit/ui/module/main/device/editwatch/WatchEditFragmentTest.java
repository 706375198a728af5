/*
 * Drives the custom watch-face flow end to end against a backend rule and a simulated watch. The
 * Device tab's card starts an intent, which the test captures and replays into a fresh
 * DeviceActivity. There the test answers the album and crop requests with green PNGs it writes
 * itself, picks a colour swatch and a time position, and saves. It then checks the 0x83 chunks the
 * watch received and the DialInfo row left in the database. The main activity is closed before the
 * edit page is built from the captured intent.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yalantis.ucrop.UCrop;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.MainActivity;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import javax.imageio.ImageIO;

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
 * Watch-face edit from the Device tab's card: the watch's default dial opens the edit page; an own cropped picture
 * with the chosen text colour and time position goes to the watch (0x83) and, once it has it all, is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchEditFragmentTest {

    /**
     * One backend serves the whole class; the sign-in, the profile and the dial added below all go
     * to it before any activity starts.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void ownPictureFromTheCardReachesWatchAndIsStored() throws Exception {
        WatchLink.signIn(backend.get(), "phone-edit");
        WatchLink.saveProfile(backend.get());
        // Registers a dial for watch id 7 at 240*240, the id the simulated watch reports below and
        // the same 240 by 240 the picture is cropped to.
        backend.get().addDial("own", "Own", "7", "240*240", 1, false, new byte[0], new byte[0]);
        Intent page;
        SimulatedWatch watch;
        // The main activity is used only to capture the intent the card starts, and it is closed
        // before the edit page is built from that intent.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            main.get().findViewById(R.id.rb_main_device).performClick();
            watch = WatchLink.connect();
            watch.sendDeviceInfo(); // its id (7): the Device tab asks the backend for that watch's default dials
            WatchLink.idle();
            // Card index 1 is clicked once idle has let the dial list load; Robolectric records
            // the started activity instead of running it, so its intent can be read back.
            WatchLink.deviceCard(main.get(), 1).performClick();
            page = shadowOf(main.get()).getNextStartedActivity();
        }
        assertEquals("WatchEditFragment", page.getStringExtra("fragment_name"));
        // Media permissions are granted before the page is built, so the page's media permission
        // checks pass when a picture is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        // The captured intent, which carries fragment_name, rebuilds the edit page in a
        // DeviceActivity of its own.
        try (ActivityController<DeviceActivity> controller = Robolectric.buildActivity(DeviceActivity.class, page).setup()) {
            WatchLink.idle();
            DeviceActivity activity = controller.get();
            // album: a green picture of the user's; the crop hands back a 240x240 one
            activity.findViewById(R.id.tv_select_pic).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_edit_user_head_photo_album).performClick();
            // The album answer is a 400x300 file in the app cache; because it differs from the
            // crop result, the 240x240 pixel count asserted below shows the crop output was used.
            File picture = new File(activity.getCacheDir(), "mine.png");
            ImageIO.write(green(400, 300), "png", picture);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picture)));
            // Returning the album result makes the page start its crop request; the test writes
            // the 240x240 image at the output URI the page chose and hands that URI back as the
            // crop's result.
            Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
            Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            ImageIO.write(green(240, 240), "png", new File(cropped.getPath()));
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
            WatchLink.idle();

            // colour: the third swatch (0xFFF2DD36)
            RecyclerView colours = activity.findViewById(R.id.rv_text_color);
            // The list has no size until it is measured and laid out, and until then
            // findViewHolderForAdapterPosition returns null for position 2.
            colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            colours.layout(0, 0, 1080, 200);
            colours.findViewHolderForAdapterPosition(2).itemView.performClick();
            // position: bottom
            activity.findViewById(R.id.lrtv_time_position).performClick();
            // Wheel item 1 is the bottom position; it shows up both as data byte 0 of the first
            // chunk and as the stored time location 1.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((WheelPicker) dialog.findViewById(R.id.wp_content)).setSelectedItemPosition(1, false);
            dialog.findViewById(R.id.tv_confirm).performClick();
            WatchLink.idle();

            // Saving sends every chunk before the page finishes, so idle is repeated up to 100
            // times; if the page never finishes, the loop just stops and the asserts below report
            // what arrived.
            activity.findViewById(R.id.tv_toolbar_right).performClick();
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                WatchLink.idle();
            }

            List<byte[]> chunks = WatchLink.commands(watch, 0x83);
            // Worked count: 10 + 240 × 240 × 2 = 115,210 bytes; 115,210 / 200 = 576.05, so there
            // are 576 full chunks and one of 10 bytes, 577 in all.
            assertEquals(577, chunks.size()); // 10 bytes of settings and 240x240 pixels of 2 bytes, 200 a chunk
            byte[] first = chunks.get(0); // kind, total length, offset, then the data
            // With a 1-byte kind, a 4-byte little-endian total at 1..4 and a 4-byte offset at
            // 5..8, data starts at index 9, so the settings fill 9..18 and the first pixel sits at
            // 19.
            assertEquals(115_210, ByteBuffer.wrap(first, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
            assertEquals(1, first[9]); // time at the bottom
            assertEquals(0x36FE, ByteBuffer.wrap(first, 12, 2).order(ByteOrder.LITTLE_ENDIAN).getShort()); // text colour, 565
            // Green 0x00FF00 in RGB565: red 0, green 0xFF >> 2 = 63 shifted left 5 = 0x07E0, blue
            // 0.
            assertEquals(0x07E0, ByteBuffer.wrap(first, 19, 2).order(ByteOrder.LITTLE_ENDIAN).getShort()); // first pixel: green
            // Clearing the session drops cached entities, so the query reads the row as written;
            // unique() also needs there to be at most one dial row.
            GreenDaoManager.getInstance().getDaoSession().clear();
            DialInfo stored = GreenDaoManager.getInstance().getDaoSession().getDialInfoDao().queryBuilder().unique();
            assertEquals(2, stored.getType());
            assertEquals(0xFFF2DD36, stored.getTextColor());
            assertEquals(1, stored.getTimeLocation());
            assertTrue(new File(stored.getEditImagePath()).exists());
        }
    }

    /**
     * Builds a solid-green RGB image of the given size; every pixel is 0x00FF00, so the first
     * pixel sent is the same wherever the crop takes it from.
     */
    private static BufferedImage green(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, 0x00FF00);
            }
        }
        return image;
    }
}
