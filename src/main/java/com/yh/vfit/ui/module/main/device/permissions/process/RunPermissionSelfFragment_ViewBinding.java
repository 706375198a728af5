/*
 * Binds RunPermissionSelfFragment's title and list fields and sends clicks on the open button to
 * onViewClicked through a debouncing listener. The button itself is never stored on the fragment.
 */
package com.yh.vfit.ui.module.main.device.permissions.process;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class RunPermissionSelfFragment_ViewBinding implements Unbinder {
  private RunPermissionSelfFragment target;

  private View viewRunPermissionOpen;

  @UiThread
  public RunPermissionSelfFragment_ViewBinding(final RunPermissionSelfFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvRunPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_run_permission_title, "field 'tvRunPermissionTitle'", TextView.class);
    target.rvRunPermission = Utils.findRequiredViewAsType(source, R.id.rv_run_permission, "field 'rvRunPermission'", RecyclerView.class);
    // A missing id throws, and the message names only the method because no field is bound to this
    // button.
    view = Utils.findRequiredView(source, R.id.btn_run_permission_open, "method 'onViewClicked'");
    viewRunPermissionOpen = view;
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
    RunPermissionSelfFragment target = this.target;
    // A second unbind throws; after target is nulled, both fields are cleared and the button's
    // listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRunPermissionTitle = null;
    target.rvRunPermission = null;

    viewRunPermissionOpen.setOnClickListener(null);
    viewRunPermissionOpen = null;
  }
}
