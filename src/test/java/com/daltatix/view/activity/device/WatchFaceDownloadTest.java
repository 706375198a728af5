package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.dialog.CustomDialog;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.more.MoreWatchFaceAdapter;
import com.daltatix.view.activity.device.watch.more.V2BleFileDownLoadActivity;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.daltatix.view.activity.V2MainActivity;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Device tab > watch face market > a face: its preview and binary are downloaded from the backend
 * (through xUtils, which the App sets up at start) and, once confirmed, the transfer screen sends
 * the binary to the watch, which first reported its functions, and ends at 100 %.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceDownloadTest {
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void chosenFaceIsDownloadedAndSentToTheWatch() throws Exception {
        SimK6Watch watch = WatchLink.link();
        watch.setFunctions(14);
        V2MainActivity main = WatchLink.deviceTab();
        K6BlueTools.connectDev(WatchLink.MAC);
        WatchLink.idle();
        SharedPreferenceUtils.getInstance().setPid(91);
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        byte[] bin = new byte[1200];
        for (int i = 0; i < bin.length; i++) {
            bin[i] = (byte) (i * 13);
        }
        backend.watchFaces.publish(91, "Harbour", Base64.getDecoder().decode(PNG), bin);

        // device tab > watch face market
        WatchLink.deviceFragment(main).getView().findViewById(R.id.watch_face).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<V2MoreWatchFaceActivity> controller = Robolectric.buildActivity(V2MoreWatchFaceActivity.class, open).setup();
        V2MoreWatchFaceActivity market = controller.get();
        RecyclerView grid = market.findViewById(R.id.recyclerView);
        MoreWatchFaceAdapter adapter = (MoreWatchFaceAdapter) grid.getAdapter();
        for (long end = SystemClock.uptimeMillis() + 5000; adapter.getData().isEmpty() && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        assertEquals("Harbour", adapter.getData().get(0).getTitle());

        // tap the face: both files are downloaded, then the confirm dialog asks
        adapter.getOnItemClickListener().onItemClick(adapter, grid, 0);
        for (long end = System.currentTimeMillis() + 10000; !(ShadowDialog.getLatestDialog() instanceof CustomDialog) && System.currentTimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right_btn).performClick();

        // the transfer screen sends the downloaded face through the Bluetooth service in acknowledged chunks
        Intent transfer = shadowOf(market).getNextStartedActivityForResult().intent;
        assertEquals(V2BleFileDownLoadActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(3, new JSONObject(transfer.getStringExtra(V2BleFileDownLoadActivity.DOWNLOADJSON)).getInt("cmd"));
        ActivityController<V2BleFileDownLoadActivity> sending = Robolectric.buildActivity(V2BleFileDownLoadActivity.class, transfer).setup();
        WatchLink.idle();

        ByteArrayOutputStream atWatch = new ByteArrayOutputStream();
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == CEDevK6Proxy.DATA_TYPE_FILE_DATA) {
                atWatch.write(d.getData(), 4, d.getData().length - 4);
            }
        }
        assertArrayEquals(bin, atWatch.toByteArray());
        assertEquals("100%", ((TextView) sending.get().findViewById(R.id.otaUpdateProgress)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(sending.get()).getResultCode());
        assertTrue(sending.get().isFinishing());
        sending.pause().stop().destroy();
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
