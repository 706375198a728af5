package com.yh.vfit.ui.module.main.mine.setting.rights;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.device.WatchLink;
import com.yh.vfit.ui.module.main.mine.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** User rights (the setting/rights copy MineActivity shows): choosing "clear account" builds its title and warning and offers the confirm button. */
@RunWith(RobolectricTestRunner.class)
public class UserRightsFragmentTest {

    @Test
    public void clearAccountChoiceShowsItsCopy() {
        try (ActivityController<MineActivity> controller = WatchLink.open(MineActivity.class, "UserRightsFragment")) {
            MineActivity activity = controller.get();
            assertEquals(activity.getString(R.string.user_rights), ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());

            activity.findViewById(R.id.linear_clear_account).performClick();
            WatchLink.idle();

            assertEquals(activity.getString(R.string.clear_account), ((TextView) activity.findViewById(R.id.tv_toolbar_title)).getText().toString());
            TextView hint = activity.findViewById(R.id.tv_user_rights_hint);
            assertEquals(View.VISIBLE, hint.getVisibility());
            assertEquals(activity.getString(R.string.clear_account_content), hint.getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.linear_user_rights_select).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_user_rights_ok).getVisibility());
        }
    }
}
