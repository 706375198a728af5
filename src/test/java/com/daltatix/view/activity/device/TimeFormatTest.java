package com.daltatix.view.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import ce.com.cenewbluesdk.entity.CEDevData;
import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;
import ce.com.cenewbluesdk.sim.SimK6Watch;

import com.daltatix.vfit.R;
import com.daltatix.view.activity.V2MainActivity;
import com.ralravik.App;
import com.ralravik.util.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Time format from the device tab of a bound watch: the 24-hour choice is kept and the watch's clock is synced
 * again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TimeFormatTest {

    @Test
    public void chosenFormatIsStoredAndTimeResent() {
        SharedPreferenceUtils.getInstance().setUserId(4711);
        SharedPreferenceUtils.getInstance().setSystemPermisstionTipsDialog(false);
        SharedPreferenceUtils.getInstance().setBlueAddress(WatchLink.MAC);
        SimK6Watch watch = WatchLink.connect();
        V2MainActivity main = Robolectric.buildActivity(V2MainActivity.class).setup().get();
        WatchLink.idle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        WatchLink.idle();
        Fragment device = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof V2EquipmentFragment) {
                device = f;
            }
        }
        int syncsBefore = timeSyncs(watch);

        device.getView().findViewById(R.id.time_format).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_24).performClick();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        WatchLink.idle();

        assertEquals(1, SharedPreferenceUtils.readObject(main, "EQUIPMENT_TIME_TYPE2"));
        assertTrue(timeSyncs(watch) > syncsBefore);
    }

    private static int timeSyncs(SimK6Watch watch) {
        int n = 0;
        for (CEDevData d : watch.getReceived()) {
            if (d.getDataType() == K6_CESyncTime.DATA_TYPE) {
                n++;
            }
        }
        return n;
    }
}
