/*
 * Two end-to-end tests run the watch face flows against the simulated watch from WatchLink and the
 * VendorBackend stub, whose base URL is set on V2HttpHelper before any screen asks for data.
 * Robolectric only records activity starts, so each started screen is built by hand from the
 * intent the previous one asked to start. Network replies arrive off the main thread, so the tests
 * poll against a deadline and idle the main looper between tries so posted callbacks run. The
 * final checks read the file the watch reassembled from the transfer and whether the transfer
 * screen is finishing.
 */
package com.daltatix.view.activity.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.dialog.CustomDialog;
import com.daltatix.net.V2HttpHelper;
import com.daltatix.stub.VendorBackend;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.device.watch.V2ChoiceClockdialActivity;
import com.daltatix.view.activity.device.watch.V2ModifyClockDialActivity;
import com.daltatix.view.activity.device.watch.WatchMarketAdapter;
import com.daltatix.view.activity.device.watch.more.MoreWatchFaceAdapter;
import com.daltatix.view.activity.device.watch.more.V2BleFileDownLoadActivity;
import com.daltatix.view.activity.device.watch.more.V2MoreWatchFaceActivity;
import com.daltatix.view.activity.V2MainActivity;
import com.ralravik.App;
import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.util.SharedPreferenceUtils;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Device tab > watch face market > a face: its preview and binary are downloaded from the backend
 * (through xUtils, which the App sets up at start) and, once confirmed, the transfer screen sends
 * the binary to the watch, which first reported its functions, and ends at 100 %. Device tab > custom
 * watch face: the faces built into the watch model, a tap shows one on the watch, and Edit sends a
 * picture of the user's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceDownloadTest {
    /**
     * Base64 preview image published with the face; it only passes through the backend and no
     * assertion reads it back.
     */
    private static final String PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";

    @Test
    public void chosenFaceIsDownloadedAndSentToTheWatch() throws Exception {
        SimK6Watch watch = WatchLink.link();
        // The functions value the simulated watch reports; it is set before connectDev so the
        // report is in place when the watch connects.
        watch.setFunctions(14);
        V2MainActivity main = WatchLink.deviceTab();
        K6BlueTools.connectDev(WatchLink.MAC);
        WatchLink.idle();
        // Pid 91 matches the id the face is published under below, which is how the market screen
        // comes to list Harbour.
        SharedPreferenceUtils.getInstance().setPid(91);
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        // A 1200-byte body with a varying pattern, each byte being i × 13 cut to 8 bits, e.g. i =
        // 20 gives 260, stored as 4. A dropped or reordered chunk changes the array, which the
        // array comparison at the end catches.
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
        // Polls for at most 5 s while the face list request completes; each round idles the main
        // looper so the adapter can be filled, then sleeps 20 ms.
        for (long end = SystemClock.uptimeMillis() + 5000; adapter.getData().isEmpty() && SystemClock.uptimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
        }
        assertEquals("Harbour", adapter.getData().get(0).getTitle());

        // tap the face: both files are downloaded, then the confirm dialog asks
        adapter.getOnItemClickListener().onItemClick(adapter, grid, 0);
        // The confirm dialog comes only after both downloads, so waiting up to 10 s for a
        // CustomDialog to be the latest dialog also waits for the files.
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

        // The watch must hold exactly the 1200 bytes the backend served, and the screen must show
        // 100%, set RESULT_OK and finish.
        assertArrayEquals(bin, watch.getFile(CEDevK6Proxy.DATA_TYPE_FILE_DATA));
        assertEquals("100%", ((TextView) sending.get().findViewById(R.id.otaUpdateProgress)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(sending.get()).getResultCode());
        assertTrue(sending.get().isFinishing());
        sending.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void customFacesAreListedChosenAndEditedWithOwnPicture() throws Exception {
        SimK6Watch watch = WatchLink.link();
        watch.setFunctions(14);
        // Device info 93 and 1 match the keys the three built-in faces are added under, so the
        // custom face screen lists exactly these three.
        watch.setDevInfo(93, 1, "1.0.0");
        VendorBackend backend = VendorBackend.shared();
        V2HttpHelper.baseUrl = backend.baseUrl();
        backend.watchFaces.addBuiltIn(93, 1, 1, false, png(Color.BLUE));
        backend.watchFaces.addBuiltIn(93, 1, 2, false, png(Color.GREEN));
        // Only the third face is added with the flag set; it is the one later read back as type 1,
        // and its cell carries the Edit button.
        backend.watchFaces.addBuiltIn(93, 1, 3, true, png(Color.GRAY));
        V2MainActivity main = WatchLink.deviceTab();
        K6BlueTools.connectDev(WatchLink.MAC);
        WatchLink.idle();

        // device tab > custom watch face: the faces downloaded from the backend, then "More watch faces"
        WatchLink.deviceFragment(main).getView().findViewById(R.id.custom_watch_face).performClick();
        ActivityController<V2ChoiceClockdialActivity> list = Robolectric.buildActivity(V2ChoiceClockdialActivity.class,
                lastStarted(main).intent).setup();
        RecyclerView grid = list.get().findViewById(R.id.recyclerView);
        // Three faces plus the footer make four items, so the wait ends once the list and its
        // footer are in; idleFor advances the main looper's clock by 50 ms each round.
        for (long end = System.currentTimeMillis() + 10000; (grid.getAdapter() == null || grid.getAdapter().getItemCount() < 4)
                && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        WatchMarketAdapter adapter = (WatchMarketAdapter) grid.getAdapter();
        assertEquals(3, adapter.getData().size());
        assertEquals(1, adapter.getData().get(2).getType());
        assertTrue(adapter.hasFooterLayout());

        // a tap shows the second face on the watch
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        WatchLink.idle();
        assertEquals(1, watch.getFaceIndex());

        // Edit > select picture > album > own picture, cropped > OK
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_edit).performClick();
        ActivityController<V2ModifyClockDialActivity> editing = Robolectric.buildActivity(V2ModifyClockDialActivity.class,
                lastStarted(list.get()).intent).setup();
        V2ModifyClockDialActivity edit = editing.get();
        edit.findViewById(R.id.select_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_img).performClick();
        // The album's answer is a cache file holding a red 240 × 240 PNG, whose uri is fed back as
        // the result of the pick intent.
        File own = new File(edit.getCacheDir(), "own.png");
        try (FileOutputStream out = new FileOutputStream(own)) {
            out.write(png(Color.RED));
        }
        shadowOf(edit).receiveResult(lastStarted(edit).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(own)));
        // The pick result makes the screen start a crop; no crop screen runs here, so the test
        // writes the cropped picture at the output path UCrop put in that intent, then reports
        // success.
        Intent crop = lastStarted(edit).intent;
        try (FileOutputStream out = new FileOutputStream(UCrop.getOutput(crop).getPath())) {
            out.write(png(Color.RED));
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        edit.findViewById(R.id.base_right_btn).performClick();
        ShadowActivity.IntentForResult transfer = null;
        // Polls for up to 20 s for the transfer screen's start, idling the main looper between
        // tries; each lastStarted call also empties the queue of recorded starts.
        for (long end = System.currentTimeMillis() + 20000; transfer == null && System.currentTimeMillis() < end; ) {
            WatchLink.idle();
            sleep();
            transfer = lastStarted(edit);
        }
        assertNotNull("OK started no transfer", transfer);
        ActivityController<V2BleFileDownLoadActivity> sending = Robolectric.buildActivity(V2BleFileDownLoadActivity.class,
                transfer.intent).setup();
        WatchLink.idle();

        // the picture reached the watch: 10 bytes of settings, byte 5 = 2 (own picture), then red pixels
        byte[] bin = watch.getFile(CEDevK6Proxy.DATA_TYPE_FILE_DATA);
        // 240 × 240 pixels at 2 bytes each plus the 10 setting bytes: 115200 + 10 = 115210.
        assertEquals(240 * 240 * 2 + 10, bin.length);
        assertEquals(2, bin[5]);
        // The centre pixel, row 120 and column 120, starts at 10 + 2 × (120 × 240 + 120) = 57850;
        // its second byte, at 57851, is the one checked.
        assertEquals(0x1F, bin[10 + 2 * (120 * 240 + 120) + 1]);
        assertTrue(sending.get().isFinishing());
        sending.pause().stop().destroy();
        editing.pause().stop().destroy();
        list.pause().stop().destroy();
    }

    /** The last activity the program asked to start (those before it are passed over). */
    private static ShadowActivity.IntentForResult lastStarted(Activity from) {
        ShadowActivity.IntentForResult last = null;
        // getNextStartedActivityForResult removes each entry it returns, so the loop leaves the
        // queue empty and a later call sees only starts made after it.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            last = next;
        }
        return last;
    }

    private static byte[] png(int color) {
        // Fills a 240 × 240 ARGB_8888 bitmap with one colour and compresses it to PNG; PNG ignores
        // the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, so the caller can still see the
            // interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
