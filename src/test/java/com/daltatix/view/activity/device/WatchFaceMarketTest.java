package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.entity.FaceMoreDetailBean;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.more.MoreWatchFaceAdapter;
import com.daltatix.view.activity.device.watch.more.V2BleFileDownLoadActivity;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.ralravik.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * More watch faces: the market screen lists the first page of the faces the backend publishes for
 * the watch; an edited face file handed to the transfer screen is shown and reaches the watch whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchFaceMarketTest {

    @Test
    public void marketListsTheWatchsFacesPageByPage() {
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        backend.watchFaces.publish(77, "Ocean", new byte[]{1}, new byte[]{2});
        backend.watchFaces.publish(77, "Forest", new byte[]{3}, new byte[]{4});
        backend.watchFaces.publish(77, "Desert", new byte[]{5}, new byte[]{6});
        backend.watchFaces.publish(78, "Other watch", new byte[]{7}, new byte[]{8});

        Intent open = new Intent(App.getInstance(), V2MoreWatchFaceActivity.class)
                .putExtra(V2MoreWatchFaceActivity.MOREWATCH_DEVICEID, 77);
        ActivityController<V2MoreWatchFaceActivity> controller = Robolectric.buildActivity(V2MoreWatchFaceActivity.class, open).setup();
        V2MoreWatchFaceActivity market = controller.get();
        RecyclerView grid = market.findViewById(R.id.recyclerView);
        MoreWatchFaceAdapter adapter = (MoreWatchFaceAdapter) grid.getAdapter();
        for (long end = SystemClock.uptimeMillis() + 5000; adapter.getData().isEmpty() && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        List<FaceMoreDetailBean> shown = adapter.getData();
        assertEquals(2, shown.size());
        assertEquals("Ocean", shown.get(0).getTitle());
        assertEquals("Forest", shown.get(1).getTitle());
        assertTrue(shown.get(0).getFile().startsWith(backend.baseUrl()));
        controller.pause().stop().destroy();
    }

    @Test
    public void faceFileIsSentToTheWatch() throws Exception {
        SimK6Watch watch = WatchLink.connect();
        byte[] bin = new byte[1500];
        for (int i = 0; i < bin.length; i++) {
            bin[i] = (byte) (i * 7);
        }
        File file = new File(App.getInstance().getCacheDir(), "Ocean.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bin);
        }
        File preview = new File(App.getInstance().getCacheDir(), "Ocean.png");
        try (FileOutputStream out = new FileOutputStream(preview)) {
            out.write(Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        }
        // an edited custom face, as the modify screen hands it over
        JSONObject json = new JSONObject();
        json.put("cmd", 2);
        json.put("index", 2);
        json.put("filePath", file.getPath());
        json.put("imgPath", preview.getPath());
        json.put("faceType", 1);
        json.put("time_pos", 0);
        json.put("time_up", 1);
        json.put("time_down", 4);
        json.put("color", 0xffffffff);

        ActivityController<V2BleFileDownLoadActivity> transferController = Robolectric.buildActivity(V2BleFileDownLoadActivity.class,
                new Intent(App.getInstance(), V2BleFileDownLoadActivity.class).putExtra("DOWNLOADJSON", json.toString())).setup();
        V2BleFileDownLoadActivity transfer = transferController.get();
        WatchLink.idle();
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.edit_watch_view).getVisibility());

        ByteArrayOutputStream atWatch = new ByteArrayOutputStream();
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == CEDevK6Proxy.DATA_TYPE_FILE_DATA) {
                atWatch.write(d.getData(), 4, d.getData().length - 4);
            }
        }
        assertArrayEquals(bin, atWatch.toByteArray());
        transferController.pause().stop().destroy();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
