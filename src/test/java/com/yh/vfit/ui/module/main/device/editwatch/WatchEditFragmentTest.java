package com.yh.vfit.ui.module.main.device.editwatch;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.DialInfo;
import com.yh.vfit.manager.GreenDaoManager;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.views.wheelpicker.WheelPicker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vfithost.SimulatedWatch;

/** Watch-face edit: the chosen text colour and time position go to the watch (0x83) and, once it answers, are stored. */
@RunWith(RobolectricTestRunner.class)
public class WatchEditFragmentTest {

    @Test
    public void editedFaceIsSentToWatchAndStored() {
        SimulatedWatch watch = WatchLink.connect();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class)
                .putExtra("fragment_name", "WatchEditFragment")
                .putExtra("dial_details", new DialDetails("", "", "240*240", 1));
        try (ActivityController<DeviceActivity> controller = Robolectric.buildActivity(DeviceActivity.class, intent).setup()) {
            WatchLink.idle();
            DeviceActivity activity = controller.get();

            // colour: the third swatch (0xFFF2DD36)
            RecyclerView colours = activity.findViewById(R.id.rv_text_color);
            colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            colours.layout(0, 0, 1080, 200);
            colours.findViewHolderForAdapterPosition(2).itemView.performClick();
            WatchLink.idle();
            // position: bottom
            activity.findViewById(R.id.lrtv_time_position).performClick();
            pickInDialog(1);
            // above the time: heart rate (type 4)
            activity.findViewById(R.id.lrtv_time_top).performClick();
            pickInDialog(3);

            activity.findViewById(R.id.tv_toolbar_right).performClick();
            WatchLink.idle();

            List<byte[]> sent = WatchLink.commands(watch, 0x83);
            byte[] last = sent.get(sent.size() - 1);
            assertEquals(2, last[0]);
            assertEquals(1, last[9]);
            assertEquals(4, last[10]);
            assertEquals(0, last[11]);
            GreenDaoManager.getInstance().getDaoSession().clear();
            List<DialInfo> stored = GreenDaoManager.getInstance().getDaoSession().getDialInfoDao().loadAll();
            assertEquals(1, stored.size());
            assertEquals(0xFFF2DD36, stored.get(0).getTextColor());
            assertEquals(1, stored.get(0).getTimeLocation());
            assertEquals(4, stored.get(0).getTimeUpType());
            assertEquals(240, stored.get(0).getWidth());
        }
    }

    private static void pickInDialog(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelPicker) dialog.findViewById(R.id.wp_content)).setSelectedItemPosition(index, false);
        dialog.findViewById(R.id.tv_confirm).performClick();
        WatchLink.idle();
    }
}
