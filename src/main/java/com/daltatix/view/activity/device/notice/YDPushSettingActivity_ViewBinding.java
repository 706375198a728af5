/*
 * Assigns the views of YDPushSettingActivity to its annotated fields by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one can search any given root view.
 */
package com.daltatix.view.activity.device.notice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralravik.view.MyItemView;
import com.daltatix.vfit.R;

public class YDPushSettingActivity_ViewBinding implements Unbinder {
  private YDPushSettingActivity target;

  public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YDPushSettingActivity_ViewBinding(YDPushSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    target.mPushSettingLv = Utils.findRequiredViewAsType(source, R.id.lv_pushSetting, "field 'mPushSettingLv'", ListView.class);
    target.mPhoneSwitch = Utils.findRequiredViewAsType(source, R.id.sw_phone, "field 'mPhoneSwitch'", Switch.class);
    target.mAllMsgSwitch = Utils.findRequiredViewAsType(source, R.id.sw_AllMsg, "field 'mAllMsgSwitch'", Switch.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.settingMark = Utils.findRequiredView(source, R.id.settingMark, "field 'settingMark'");
    target.background_permission = Utils.findRequiredViewAsType(source, R.id.background_permission, "field 'background_permission'", MyItemView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YDPushSettingActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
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
