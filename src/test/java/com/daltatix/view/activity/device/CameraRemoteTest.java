package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.view.activity.device.photo.CameraActivity;
import com.ralravik.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Camera remote: the camera screen tells the watch it is open, the watch's close button shuts the
 * screen, and the watch is told the camera closed.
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

        watch.pressShutter(0);
        WatchLink.idle();
        assertTrue(controller.get().isFinishing());

        controller.pause().stop().destroy();
        WatchLink.idle();
        assertEquals(0, WatchLink.lastReceived(watch, SimK6Watch.DATA_TYPE_PHOTO).getData()[0]);
        assertFalse(com.ralravik.util.Global.photo_activity_is_opened);
    }
}
