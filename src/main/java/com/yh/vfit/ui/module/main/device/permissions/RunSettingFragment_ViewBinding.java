/*
 * Binding that fills RunSettingFragment's three view fields from the inflated layout. It sends
 * clicks on four rows to onViewClicked through debouncing listeners. The constructor must run
 * before the fragment touches those fields. unbind reverses the binding once, nulling the fields
 * and detaching the listeners.
 */
package com.yh.vfit.ui.module.main.device.permissions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class RunSettingFragment_ViewBinding implements Unbinder {
  private RunSettingFragment target;

  /**
   * These four references exist so that unbind can detach the click listeners installed here.
   */
  private View viewGpsSetting;

  private View viewShowUpperLayerSetting;

  private View viewSelfSetting;

  private View viewAllowedInformSetting;

  @UiThread
  public RunSettingFragment_ViewBinding(final RunSettingFragment target, View source) {
    this.target = target;

    View view;
    // tv_unlimited_setting gets no listener here; RunSettingFragment attaches or clears one itself
    // in initData.
    target.tvUnlimitedSetting = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_setting, "field 'tvUnlimitedSetting'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_gps_setting, "field 'tvGpsSetting' and method 'onViewClicked'");
    target.tvGpsSetting = Utils.castView(view, R.id.tv_gps_setting, "field 'tvGpsSetting'", TextView.class);
    viewGpsSetting = view;
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSelfStart = Utils.findRequiredViewAsType(source, R.id.rl_self_start, "field 'rlSelfStart'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_upper_layer_setting, "method 'onViewClicked'");
    viewShowUpperLayerSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_setting, "method 'onViewClicked'");
    viewSelfSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allowed_inform_setting, "method 'onViewClicked'");
    viewAllowedInformSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunSettingFragment target = this.target;
    // A second unbind call throws rather than clearing again; nulling target first marks this
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnlimitedSetting = null;
    target.tvGpsSetting = null;
    target.rlSelfStart = null;

    viewGpsSetting.setOnClickListener(null);
    viewGpsSetting = null;
    viewShowUpperLayerSetting.setOnClickListener(null);
    viewShowUpperLayerSetting = null;
    viewSelfSetting.setOnClickListener(null);
    viewSelfSetting = null;
    viewAllowedInformSetting.setOnClickListener(null);
    viewAllowedInformSetting = null;
  }
}
