/*
 * Connects BleScanningFragment's annotated fields and click handler to the views in its inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. For
 * the four clickable views it also keeps the view in a field and sets a debouncing listener that
 * forwards to onViewClicked. unbind reverses this by clearing the target's fields and those
 * listeners, and a second call throws because the target reference is already null.
 */
package com.yh.vfit.ui.module.main.device.bluetooth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.RadarDiffuseView;

public class BleScanningFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is what makes a second unbind fail.
   */
  private BleScanningFragment target;

  /**
   * Kept only so unbind can remove the listener from tv_deviceName1. The next three fields do the
   * same for tv_deviceName2, tv_deviceName3 and tv_refresh.
   */
  private View view7f0a0ce3;

  private View view7f0a0ce4;

  private View view7f0a0ce5;

  private View view7f0a0d6e;

  @UiThread
  public BleScanningFragment_ViewBinding(final BleScanningFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field name appears in that error message.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", RadarDiffuseView.class);
    target.clScan = Utils.findRequiredViewAsType(source, R.id.cl_scan, "field 'clScan'", ConstraintLayout.class);
    target.rlConnect = Utils.findRequiredViewAsType(source, R.id.rl_connect, "field 'rlConnect'", FrameLayout.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_deviceName1, "field 'tvDeviceName1' and method 'onViewClicked'");
    target.tvDeviceName1 = Utils.castView(view, R.id.tv_deviceName1, "field 'tvDeviceName1'", TextView.class);
    view7f0a0ce3 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deviceName2, "field 'tvDeviceName2' and method 'onViewClicked'");
    target.tvDeviceName2 = Utils.castView(view, R.id.tv_deviceName2, "field 'tvDeviceName2'", TextView.class);
    view7f0a0ce4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deviceName3, "field 'tvDeviceName3' and method 'onViewClicked'");
    target.tvDeviceName3 = Utils.castView(view, R.id.tv_deviceName3, "field 'tvDeviceName3'", TextView.class);
    view7f0a0ce5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view7f0a0d6e = view;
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
    BleScanningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.radarView = null;
    target.clScan = null;
    target.rlConnect = null;
    target.ivCenter = null;
    target.tvDeviceName1 = null;
    target.tvDeviceName2 = null;
    target.tvDeviceName3 = null;
    target.tvRefresh = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    view7f0a0ce3.setOnClickListener(null);
    view7f0a0ce3 = null;
    view7f0a0ce4.setOnClickListener(null);
    view7f0a0ce4 = null;
    view7f0a0ce5.setOnClickListener(null);
    view7f0a0ce5 = null;
    view7f0a0d6e.setOnClickListener(null);
    view7f0a0d6e = null;
  }
}
