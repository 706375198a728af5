/*
 * Connects LoginFragment's view fields and event methods to the views of a layout root, then
 * undoes that connection. The constructor looks up each view by id, assigns the fragment fields,
 * and routes the login, exit and register clicks to one onClick and the password checkbox to
 * onCheckedChanged. unbind clears those fields and listeners and may be called only once.
 */
package com.yh.vfit.ui.module.account.login;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.MyEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null marks the bindings as cleared.
   */
  private LoginFragment target;

  /**
   * These views are kept only so unbind can remove their listeners later.
   */
  private View cbPasswordVisibleView;

  private View tvLoginRegisterView;

  private View btLoginView;

  private View ivLoginExitView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.et_account_phone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'et_account_phone'", MyEditText.class);
    target.et_account_email = Utils.findRequiredViewAsType(source, R.id.et_account_email, "field 'et_account_email'", MyEditText.class);
    target.medt_input_psw = Utils.findRequiredViewAsType(source, R.id.medt_input_psw, "field 'medt_input_psw'", MyEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", MyButton.class);
    btLoginView = view;
    // A debouncing listener drops a second click that arrives in quick succession, so a double tap
    // does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox has no fragment field; only its check-change listener is wired.
    view = Utils.findRequiredView(source, R.id.cb_login_password_is_visible, "method 'onCheckedChanged'");
    cbPasswordVisibleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_exit, "method 'onClick'");
    ivLoginExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onClick'");
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views so any later unbind call is rejected.
    this.target = null;

    target.et_account_phone = null;
    target.et_account_email = null;
    target.medt_input_psw = null;
    target.btLogin = null;

    ((CompoundButton) cbPasswordVisibleView).setOnCheckedChangeListener(null);
    cbPasswordVisibleView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    ivLoginExitView.setOnClickListener(null);
    ivLoginExitView = null;
  }
}
