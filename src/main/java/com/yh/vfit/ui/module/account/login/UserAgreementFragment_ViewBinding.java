/*
 * Assigns UserAgreementFragment's WebView field from a layout root and clears it again on unbind.
 */
package com.yh.vfit.ui.module.account.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class UserAgreementFragment_ViewBinding implements Unbinder {
  private UserAgreementFragment target;

  @UiThread
  public UserAgreementFragment_ViewBinding(UserAgreementFragment target, View source) {
    this.target = target;

    // Throws if the layout has no WebView with this id.
    target.wv_user_agreement = Utils.findRequiredViewAsType(source, R.id.wv_user_agreement, "field 'wv_user_agreement'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementFragment target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_user_agreement = null;
  }
}
