/*
 * Binds the three views of one push-setting list row to a ViewHolder's fields and later clears
 * them. The constructor finds each view by id inside the row and fails if a view is missing or has
 * the wrong type; unbind nulls the fields again.
 */
package com.daltatix.view.activity.device.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class YDPushSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YDPushSettingAdapter.ViewHolder target;

  public YDPushSettingAdapter$ViewHolder_ViewBinding(YDPushSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.pushItem_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.pushItem_title, "field 'tv_title'", TextView.class);
    target.cb_switch = Utils.findRequiredViewAsType(source, R.id.pushItem_switch, "field 'cb_switch'", Switch.class);
  }

  @Override
  public void unbind() {
    YDPushSettingAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.cb_switch = null;
  }
}
