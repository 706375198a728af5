package com.yh.vfit.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.daltatix.vfit.R;
import com.welnolor.sdk.host.AdConfigHost;
import com.yh.vfit.manager.UserManager;
import com.yh.vfit.ui.module.application.Application;
import com.yh.vfit.views.MyViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Program A's main screen: its Health / Sport / Device / Mine tabs each open their page; the
 * health tab's banner asks the ad networks and stays empty when they have no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Test
    public void eachTabOpensItsPage() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            MyViewPage pager = activity.findViewById(R.id.vp_main);
            assertEquals(4, pager.getAdapter().getCount());
            int[] tabs = {R.id.rb_main_sport, R.id.rb_main_device, R.id.rb_main_mine, R.id.rb_main_health};
            int[] pages = {1, 2, 3, 0};
            for (int i = 0; i < tabs.length; i++) {
                activity.findViewById(tabs[i]).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(pages[i], pager.getCurrentItem());
            }
        }
    }

    @Test
    public void healthTabBannerStaysEmptyWhenTheNetworksHaveNoAd() {
        AdConfigHost.registerUnit("ADP_APP_ID", "YOUR_ADP_UNIT_ID", "gdt", "taku");
        UserManager.getInstance().setSplashAd(4); // the splash has counted enough starts for ads
        Application.getInstance().initAd(); // what the splash runs on a later start
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup banner = controller.get().findViewById(R.id.ad_banner_view);
            assertEquals(0, banner.getChildCount());
            // the networks were asked; the last one's "no fill" reaches the health tab
            assertTrue(ShadowLog.getLogsForTag("vfit").stream().anyMatch(l -> l.msg.matches("onADError:(taku: 3 >>no fill|adsplus: gdt).*")));
            assertTrue(ShadowLog.getLogsForTag("vfit").stream().noneMatch(l -> l.msg.equals("onADReceive")));
        } finally {
            AdConfigHost.clear();
        }
    }
}
