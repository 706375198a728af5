package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.dialog.CustomDialog;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.more.MoreWatchFaceAdapter;
import com.daltatix.view.activity.device.watch.more.V2BleFileDownLoadActivity;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.ralravik.App;
import com.ralravik.util.UriSharedPreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Choosing a face in the market: the face's preview and binary are downloaded from the backend
 * (through xUtils, which the App sets up at start) and, once confirmed, handed to the transfer screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WatchFaceDownloadTest {
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void chosenFaceIsDownloadedAndHandedToTheTransfer() throws Exception {
        WatchLink.connect();
        // recorded as B's BlueToothService records a connected watch (the relay does not)
        UriSharedPreferenceUtils.setkey_connect_states("1");
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        byte[] bin = new byte[1200];
        for (int i = 0; i < bin.length; i++) {
            bin[i] = (byte) (i * 13);
        }
        backend.watchFaces.publish(91, "Harbour", Base64.getDecoder().decode(PNG), bin);

        Intent open = new Intent(App.getInstance(), V2MoreWatchFaceActivity.class)
                .putExtra(V2MoreWatchFaceActivity.MOREWATCH_DEVICEID, 91);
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

        Intent transfer = shadowOf(market).getNextStartedActivityForResult().intent;
        assertEquals(V2BleFileDownLoadActivity.class.getName(), transfer.getComponent().getClassName());
        // the transfer screen gets the downloaded face file (its sending is WatchFaceMarketTest's)
        JSONObject json = new JSONObject(transfer.getStringExtra(V2BleFileDownLoadActivity.DOWNLOADJSON));
        assertArrayEquals(bin, Files.readAllBytes(new File(json.getString("filePath")).toPath()));
        assertEquals(3, json.getInt("cmd"));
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
