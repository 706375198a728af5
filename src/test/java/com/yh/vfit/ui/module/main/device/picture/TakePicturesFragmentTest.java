package com.yh.vfit.ui.module.main.device.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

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
        SimulatedWatch watch = WatchLink.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "TakePicturesFragment")) {
            List<byte[]> modes = WatchLink.commands(watch, 0x74);
            assertEquals(1, modes.get(modes.size() - 1)[0]);

            controller.pause().stop();
            WatchLink.idle();
            modes = WatchLink.commands(watch, 0x74);
            assertEquals(0, modes.get(modes.size() - 1)[0]);
        }
    }
}
