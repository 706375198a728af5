/*
 * Binds DeviceActivity's ll_common_view field to the view with that id in source, after the base
 * binding has run. findRequiredViewAsType fails when that view is missing or has another type.
 */
package com.yh.vfit.ui.module.main.device;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;

public class DeviceActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
  private DeviceActivity target;

  @UiThread
  public DeviceActivity_ViewBinding(DeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_common_view = Utils.findRequiredViewAsType(source, R.id.ll_common_view, "field 'll_common_view'", LinearLayout.class);
  }
}
