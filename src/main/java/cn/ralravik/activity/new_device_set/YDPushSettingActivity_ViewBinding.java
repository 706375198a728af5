/*
 * Links the activity's annotated view fields to views found under a root view, and clears them
 * again. The constructor fills each field in one pass. unbind nulls the same fields and can
 * succeed only once.
 */
package cn.ralravik.activity.new_device_set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ralravik.view.MyItemView;
import cn.ralravik.view.MySwitchButton;

import com.daltatix.vfit.R;

public class YDPushSettingActivity_ViewBinding implements Unbinder {
    private YDPushSettingActivity target;

    @UiThread
    public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // constructor runs, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws, and the quoted
        // field name appears in the message.
        target.mPushSettingLv = Utils.findRequiredViewAsType(source, R.id.lv_pushSetting, "field 'mPushSettingLv'", ListView.class);
        target.mPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'mPhoneSwitch'", MySwitchButton.class);
        target.mAllMsgSwitch = Utils.findRequiredViewAsType(source, R.id.sw_AllMsg, "field 'mAllMsgSwitch'", MySwitchButton.class);
        target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
        target.settingMark = Utils.findRequiredView(source, R.id.settingMark, "field 'settingMark'");
        target.background_permission = Utils.findRequiredViewAsType(source, R.id.background_permission, "field 'background_permission'", MyItemView.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YDPushSettingActivity target = this.target;
        // Clearing target first makes any second unbind fail with this exception instead of
        // quietly running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPushSettingLv = null;
        target.mPhoneSwitch = null;
        target.mAllMsgSwitch = null;
        target.ll_phone = null;
        target.ll_msg = null;
        target.settingMark = null;
        target.background_permission = null;
        target.mView = null;
    }
}
