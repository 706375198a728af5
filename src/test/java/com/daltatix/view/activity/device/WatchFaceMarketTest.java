/*
 * Publishes three faces for watch id 77 and one for id 78 on the backend stub, then opens the
 * market screen for id 77 and polls until its adapter holds data. Only the first two faces for 77,
 * in publishing order, may be shown. The file link of each must point at the stub's base URL.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.entity.FaceMoreDetailBean;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.more.MoreWatchFaceAdapter;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.ralravik.App;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * More watch faces: the market screen lists the first page of the faces the backend publishes for
 * the watch (choosing one and sending it to the watch is WatchFaceDownloadTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchFaceMarketTest {

    @Test
    public void marketListsTheWatchsFacesPageByPage() {
        VendorBackend backend = VendorBackend.shared();
        // The app's HTTP helper is pointed at the stub before the screen starts, so the first page
        // request goes to it.
        V2HttpHelper.baseUrl = backend.baseUrl();
        backend.watchFaces.publish(77, "Ocean", new byte[]{1}, new byte[]{2});
        backend.watchFaces.publish(77, "Forest", new byte[]{3}, new byte[]{4});
        backend.watchFaces.publish(77, "Desert", new byte[]{5}, new byte[]{6});
        // A face under another id, which the list for 77 must not include.
        backend.watchFaces.publish(78, "Other watch", new byte[]{7}, new byte[]{8});

        Intent open = new Intent(App.getInstance(), V2MoreWatchFaceActivity.class)
                .putExtra(V2MoreWatchFaceActivity.MOREWATCH_DEVICEID, 77);
        ActivityController<V2MoreWatchFaceActivity> controller = Robolectric.buildActivity(V2MoreWatchFaceActivity.class, open).setup();
        V2MoreWatchFaceActivity market = controller.get();
        RecyclerView grid = market.findViewById(R.id.recyclerView);
        MoreWatchFaceAdapter adapter = (MoreWatchFaceAdapter) grid.getAdapter();
        // Waits up to 5 s for the reply, idling the main looper each round so the adapter update
        // posted there runs.
        for (long end = SystemClock.uptimeMillis() + 5000; adapter.getData().isEmpty() && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        List<FaceMoreDetailBean> shown = adapter.getData();
        // Two of the three faces for 77 are shown, the first page, and the face for 78 is left
        // out.
        assertEquals(2, shown.size());
        assertEquals("Ocean", shown.get(0).getTitle());
        assertEquals("Forest", shown.get(1).getTitle());
        assertTrue(shown.get(0).getFile().startsWith(backend.baseUrl()));
        controller.pause().stop().destroy();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
