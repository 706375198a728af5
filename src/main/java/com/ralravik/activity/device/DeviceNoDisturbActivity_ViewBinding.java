/*
 * Binds the no-disturb screen's list and root layout by resource id, failing at once if either
 * view is missing or of the wrong type, and clears both on unbind.
 */
package com.ralravik.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class DeviceNoDisturbActivity_ViewBinding implements Unbinder {
  private DeviceNoDisturbActivity target;

  public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNoDisturbActivity_ViewBinding(DeviceNoDisturbActivity target, View source) {
    this.target = target;

    target.lvNoDisturb = Utils.findRequiredViewAsType(source, R.id.lv_nodisturb, "field 'lvNoDisturb'", ListView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mView'", LinearLayout.class);
  }

  /**
   * Nulls the target first, so a second call finds it null and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    DeviceNoDisturbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNoDisturb = null;
    target.mView = null;
  }
}
