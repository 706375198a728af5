/*
 * Binds RunPermissionPowerFragment's title, list and open button, and sends button clicks to
 * onViewClicked through a debouncing listener. unbind detaches that listener and clears the three
 * fields.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class RunPermissionPowerFragment_ViewBinding implements Unbinder {
  private RunPermissionPowerFragment target;

  /**
   * Kept so that unbind can remove the listener; if the fragment already set it to null, setting
   * null again changes nothing.
   */
  private View viewRunPermissionOpen;

  @UiThread
  public RunPermissionPowerFragment_ViewBinding(final RunPermissionPowerFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvRunPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_run_permission_title, "field 'tvRunPermissionTitle'", TextView.class);
    target.rvRunPermission = Utils.findRequiredViewAsType(source, R.id.rv_run_permission, "field 'rvRunPermission'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_run_permission_open, "field 'btnRunPermissionOpen' and method 'onViewClicked'");
    // castView throws if the view under this id is not a Button.
    target.btnRunPermissionOpen = Utils.castView(view, R.id.btn_run_permission_open, "field 'btnRunPermissionOpen'", Button.class);
    viewRunPermissionOpen = view;
    // The fragment replaces this listener with null in initView when battery optimization is
    // already being ignored.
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
    RunPermissionPowerFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding counts as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunPermissionTitle = null;
    target.rvRunPermission = null;
    target.btnRunPermissionOpen = null;

    viewRunPermissionOpen.setOnClickListener(null);
    viewRunPermissionOpen = null;
  }
}
