package com.yh.vfit.ui.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyViewPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Program A's main screen: its Health / Sport / Device / Mine tabs each open their page. */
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
}
