/*
 * Robolectric tests of the camera-remote page and its album. The first test checks the last 0x74
 * frame sent to the simulated watch after the page opens and after it is paused and stopped. The
 * second writes four empty photo files into the album folder, opens the album, selects two photos
 * in select mode, deletes them, and checks both the adapter's list and the files on disk.
 */
package com.yh.vfit.ui.module.main.device.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;

import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vfithost.SimulatedWatch;

/** Camera remote: the watch is put into photo mode (0x74, 1) while the picture page is in front and out of it (0) when it leaves. */
@RunWith(RobolectricTestRunner.class)
public class TakePicturesFragmentTest {

    @Test
    public void watchFollowsPhotoPage() {
        // The watch is connected before the page opens, so the mode frame sent on opening is
        // recorded.
        SimulatedWatch watch = WatchLink.connect();
        // The camera permission is granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "TakePicturesFragment")) {
            List<byte[]> modes = WatchLink.commands(watch, 0x74);
            // Only the latest 0x74 frame counts; byte 0 must be 1 while the page is in front.
            assertEquals(1, modes.get(modes.size() - 1)[0]);

            // Pausing and stopping takes the page out of the front; the idle round lets the
            // resulting frame go out.
            controller.pause().stop();
            WatchLink.idle();
            modes = WatchLink.commands(watch, 0x74);
            // The latest frame must now carry 0.
            assertEquals(0, modes.get(modes.size() - 1)[0]);
        }
    }

    @Test
    public void albumDeletesTheTwoSelectedPhotosAndKeepsTheOthers() throws Exception {
        WatchLink.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The album is expected to list files in VFit/Photo under the public Downloads folder.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "VFit/Photo");
        // The directory can already exist, so either an existing folder or a fresh mkdirs passes.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        for (int i = 1; i <= 4; i++) {
            // createNewFile returns false for an existing file, so each of the four must be new
            // and the list holds exactly them.
            assertTrue(new File(dir, "photo" + i + ".jpg").createNewFile());
        }
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "TakePicturesFragment")) {
            DeviceActivity activity = controller.get();
            // Tapping the preview opens the album; the idle round lets its list bind.
            activity.findViewById(R.id.iv_take_photo_preview_image).performClick();
            WatchLink.idle();
            RecyclerView photos = activity.findViewById(R.id.rv_picture_list);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) photos.getAdapter();
            // A copy is taken because the adapter's list changes on delete, and the later checks
            // need the items as they were first shown.
            List<Object> shown = new ArrayList<>(adapter.getData());
            assertEquals(4, shown.size());

            // select mode, then tick the second and the third photo
            activity.findViewById(R.id.tv_toolbar_right).performClick();
            WatchLink.idle();
            for (int position : new int[]{1, 2}) {
                // Measuring and laying out the list at 1080x1920 before each tick makes the
                // RecyclerView create view holders; without a layout
                // findViewHolderForAdapterPosition returns null.
                photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                photos.layout(0, 0, 1080, 1920);
                // Positions 1 and 2 are the second and third photos.
                photos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_photo).performClick();
                WatchLink.idle();
            }
            activity.findViewById(R.id.tv_photo_delete).performClick();
            WatchLink.idle();

            // The remaining list must be the first and fourth items, in that order.
            assertEquals(Arrays.asList(shown.get(0), shown.get(3)), new ArrayList<>(adapter.getData()));
            // Items are file paths, so each is cast to String to check the file on disk; the first
            // item's file is not checked.
            assertFalse(new File((String) shown.get(1)).exists());
            assertFalse(new File((String) shown.get(2)).exists());
            assertTrue(new File((String) shown.get(3)).exists());
        }
    }
}
