/*
 * Binds the container and underline views that RunPermissionActivity recolors and toggles, after
 * the base binding has bound its own fields.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;

public class RunPermissionActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
  private RunPermissionActivity target;

  @UiThread
  public RunPermissionActivity_ViewBinding(RunPermissionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_common_view = Utils.findRequiredViewAsType(source, R.id.ll_common_view, "field 'll_common_view'", LinearLayout.class);
    // The underline is kept as a plain View because only its visibility is changed.
    target.underline = Utils.findRequiredView(source, R.id.v_underline, "field 'underline'");
  }

  @Override
  public void unbind() {
    RunPermissionActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_common_view = null;
    target.underline = null;
  }
}
