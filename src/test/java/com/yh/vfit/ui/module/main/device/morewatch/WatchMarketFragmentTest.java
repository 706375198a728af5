/*
 * Runs the watch-face market page in a DeviceActivity against a shared backend rule and a
 * simulated watch. The first test seeds two dials, connects with watch id 7, waits for the list,
 * taps the only face and checks the 0x83 chunks and the stored DialInfo. The second registers ad
 * units, taps unlock more and checks the toast and the reward counters. waitFor limits each wait
 * to 60 idle rounds.
 */
package com.yh.vfit.ui.module.main.device.morewatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatix.vfit.R;
import com.welnolor.sdk.host.AdConfigHost;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import vfithost.SimulatedWatch;
import vfithost.BackendRule;

/**
 * Watch-face market: the backend's faces for this watch are listed; a chosen one is downloaded and
 * sent to the watch (0x83); "unlock more" asks the ad networks, and without an ad tells the user.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchMarketFragmentTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Test
    public void marketListsThisWatchsFacesAndChosenFaceReachesWatch() throws Exception {
        WatchLink.signIn(backend.get(), "phone-2");
        BufferedImage picture = new BufferedImage(24, 28, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // Fills 300 bytes with 0, 1, 2 and so on, wrapping past 127 when cast to byte; only the
        // file's length is asserted below.
        byte[] dialFile = new byte[300];
        for (int i = 0; i < dialFile.length; i++) {
            dialFile[i] = (byte) i;
        }
        // Blue lists watch ids 7 and 9 and red lists only 5, so with watch id 7 only blue is
        // expected in the list.
        backend.get().addDial("blue", "Blue", "7,9", "240*280", 1, png.toByteArray(), dialFile);
        backend.get().addDial("red", "Red", "5", "240*280", 1, png.toByteArray(), dialFile);

        SimulatedWatch watch = WatchLink.connect();
        DeviceManager.getInstance().setWatchId("7");
        DeviceManager.getInstance().setRate(20); // what the Device tab sets once the watch is connected
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "WatchMarketFragment")) {
            DeviceActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.rv_watch_market_list);
            BaseQuickAdapter<?, ?> faces = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitFor(() -> !faces.getData().isEmpty());
            assertEquals(1, faces.getData().size());
            assertTrue(((DialDetails) faces.getData().get(0)).getDialFile().endsWith("blue.bin"));

            // Without measure and layout the RecyclerView holds no view holders, and
            // findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The page finishing is taken as the sign that the download and the send are done.
            waitFor(activity::isFinishing);

            List<byte[]> chunks = WatchLink.commands(watch, 0x83);
            // At 40 bytes a chunk, 7 full chunks cover 280 bytes and one more carries the last 20,
            // so 300 / 40 + 1 = 8; the formula fits only because 300 is not a multiple of 40.
            assertEquals(300 / 40 + 1, chunks.size());
            DialInfo saved = GreenDaoManager.getInstance().getDaoSession().getDialInfoDao().queryBuilder().unique();
            // The stored type is 3 here, where a picture saved from the edit page is stored with
            // type 2.
            assertEquals(3, saved.getType());
            assertTrue(saved.getCustomizeImagePath().endsWith(".png"));
        }
    }

    @Test
    public void unlockMoreWithoutAnAdTellsTheUser() {
        AdConfigHost.registerUnit("ADP_APP_ID", "YOUR_REWARDED_AD_UNIT_ID", "gdt", "taku");
        Application.getInstance().initAd(); // what the splash runs on a later start
        try (ActivityController<DeviceActivity> controller = WatchLink.open(DeviceActivity.class, "WatchMarketFragment")) {
            DeviceActivity activity = controller.get();
            // The downloads left are read before the tap, so the check below compares against the
            // starting count.
            int downloads = WatchMarketRewardHelper.getDownloadRemain(activity);
            activity.findViewById(R.id.tv_unlock_more).performClick();
            WatchLink.idle();

            // no network had a video: no "reward success", the load failure is shown
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.watch_market_reward_load_failed, "")));
            // the market's own answer to a failed load (onADError): one more download all the same
            assertEquals(downloads + 1, WatchMarketRewardHelper.getDownloadRemain(activity));
            assertEquals(1, WatchMarketRewardHelper.getRewardCount(activity));
        } finally {
            // The registered units are cleared even when an assert fails, so they do not carry
            // into later tests.
            AdConfigHost.clear();
        }
    }

    /**
     * Idles until done is true or 60 rounds pass and returns either way, so a condition that is
     * never met shows up in the asserts that follow, not here.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            WatchLink.idle();
        }
    }
}
