/*
 * Binds SettingFragment's layout. It stores the user-rights row in the fragment's field and wires
 * all four settings rows to onViewClicked through debouncing listeners. Each row view is kept so
 * that unbind can detach its listener. unbind may run only once: it clears the fragment field and
 * every listener and view reference, and a second call throws IllegalStateException.
 */
package com.yh.vfit.ui.module.main.mine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View viewUserRights;

  private View viewAccountSecurity;

  private View viewUnitSetting;

  private View viewPermissionManager;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.lrtv_user_rights, "field 'lrtv_user_rights' and method 'onViewClicked'");
    target.lrtv_user_rights = Utils.castView(view, R.id.lrtv_user_rights, "field 'lrtv_user_rights'", LeftRightTextView.class);
    viewUserRights = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a double tap opens one sub-screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_account_security, "method 'onViewClicked'");
    viewAccountSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_unit_setting, "method 'onViewClicked'");
    viewUnitSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_permission_manager, "method 'onViewClicked'");
    viewPermissionManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtv_user_rights = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    viewUserRights.setOnClickListener(null);
    viewUserRights = null;
    viewAccountSecurity.setOnClickListener(null);
    viewAccountSecurity = null;
    viewUnitSetting.setOnClickListener(null);
    viewUnitSetting = null;
    viewPermissionManager.setOnClickListener(null);
    viewPermissionManager = null;
  }
}
