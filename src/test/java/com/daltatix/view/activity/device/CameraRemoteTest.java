/*
 * Checks the camera screen's exchange with the SimK6Watch from WatchLink. Building CameraActivity
 * sends a DATA_TYPE_PHOTO packet whose first byte is 1, and a shutter press of 0 from the watch
 * finishes the screen. The screen's teardown then sends 0 and clears
 * Global.photo_activity_is_opened. The second test puts one picture in the app's file cache and
 * follows the photo button to V2PhotoActivity through DeviceTabPagesTest.open.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.photo.CameraActivity;
import com.daltatix.view.activity.device.photo.V2PhotoActivity;
import com.ralravik.App;
import com.ralravik.util.FileUtil;
import com.xuexiang.xui.widget.imageview.IconImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Camera remote: the camera screen tells the watch it is open, the watch's close button shuts the
 * screen, and the watch is told the camera closed; the photo button shows the pictures taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CameraRemoteTest {

    @Test
    public void watchOpensAndClosesTheCamera() {
        SimK6Watch watch = WatchLink.connect();
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        WatchLink.idle();
        CEDevData open = WatchLink.lastReceived(watch, SimK6Watch.DATA_TYPE_PHOTO);
        assertNotNull(open);
        assertEquals(1, open.getData()[0]);

        // isFinishing() only shows that finish() was called, since Robolectric does not tear the
        // activity down by itself; the controller does that next.
        watch.pressShutter(0);
        WatchLink.idle();
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        WatchLink.idle();
        assertEquals(0, WatchLink.lastReceived(watch, SimK6Watch.DATA_TYPE_PHOTO).getData()[0]);
        assertFalse(com.ralravik.util.Global.photo_activity_is_opened);
    }

    @Test
    public void photoButtonShowsThePicturesTaken() throws Exception {
        WatchLink.connect();
        // The file is written before the screen is built. A one-byte body is enough because the
        // grid is checked by item count and by each cell's path tag, not by image content.
        File shot = new File(FileUtil.getFileCache(App.getInstance()), "IMG_20260101_120000.jpg");
        Files.write(shot.toPath(), new byte[]{1});
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        // the screen takes a tap half a second after the one before (the clock starts near 0 here)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        controller.get().findViewById(R.id.iv_photo).performClick();

        V2PhotoActivity photos = DeviceTabPagesTest.open(controller.get(), V2PhotoActivity.class);
        RecyclerView grid = photos.findViewById(R.id.recyclerView);
        assertEquals(1, grid.getAdapter().getItemCount());
        // Child 0 is the grid's only cell, and its R.id.iv tag holds the path of the file it was
        // bound with.
        IconImageView cell = grid.getChildAt(0).findViewById(R.id.iv);
        assertEquals(shot.getPath(), cell.getTag(R.id.iv));
        controller.pause().stop().destroy();
        // The picture is deleted so the shared cache holds nothing left over for later tests.
        shot.delete();
    }
}
