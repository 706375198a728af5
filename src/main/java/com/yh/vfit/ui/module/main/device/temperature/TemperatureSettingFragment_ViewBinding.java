/*
 * Connects the three view fields of TemperatureSettingFragment to views in its inflated layout,
 * and sets them back to null on unbind.
 */
package com.yh.vfit.ui.module.main.device.temperature;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class TemperatureSettingFragment_ViewBinding implements Unbinder {
  private TemperatureSettingFragment target;

  @UiThread
  public TemperatureSettingFragment_ViewBinding(TemperatureSettingFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view is of another type, so
    // mismatches show up at bind time.
    target.lrtvTemperatureSet = Utils.findRequiredViewAsType(source, R.id.lrtv_temperature_set, "field 'lrtvTemperatureSet'", LeftRightTextView.class);
    target.lrtvIntervalTime = Utils.findRequiredViewAsType(source, R.id.lrtv_interval_time, "field 'lrtvIntervalTime'", LeftRightTextView.class);
    target.linearTemperatureSetting = Utils.findRequiredViewAsType(source, R.id.linear_temperature_setting, "field 'linearTemperatureSetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureSettingFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtvTemperatureSet = null;
    target.lrtvIntervalTime = null;
    target.linearTemperatureSetting = null;
  }
}
