/*
 * Binds MineActivity's common-page container and underline views after the base binding sets its
 * own fields; each lookup throws if the layout lacks that id.
 */
package com.yh.vfit.ui.module.main.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;

public class MineActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ll_common_view = Utils.findRequiredViewAsType(source, R.id.ll_common_view, "field 'll_common_view'", LinearLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.v_underline, "field 'underline'");
  }
}
