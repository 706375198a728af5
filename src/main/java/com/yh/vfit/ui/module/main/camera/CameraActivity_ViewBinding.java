/*
 * Binds the activity's content container and underline view after the base class binds its own,
 * and clears them again on unbind.
 */
package com.yh.vfit.ui.module.main.camera;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;

public class CameraActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llCommonView = Utils.findRequiredViewAsType(source, R.id.ll_common_view, "field 'llCommonView'", LinearLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.v_underline, "field 'underline'");
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws, since target is nulled on the first; the base class unbind runs
    // last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llCommonView = null;
    target.underline = null;

    super.unbind();
  }
}
