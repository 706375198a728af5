/*
 * Binds the fragment's RecyclerView field from its layout and clears it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.yh.vfit.ui.module.main.mine.setting.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class PermissionManagerFragment_ViewBinding implements Unbinder {
  private PermissionManagerFragment target;

  @UiThread
  public PermissionManagerFragment_ViewBinding(PermissionManagerFragment target, View source) {
    this.target = target;

    // Throws if rv_permission_manager is missing or is not a RecyclerView, and names the field in
    // the message.
    target.rv_permission_manager = Utils.findRequiredViewAsType(source, R.id.rv_permission_manager, "field 'rv_permission_manager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference keeps the fragment from holding the destroyed view hierarchy.
    target.rv_permission_manager = null;
  }
}
