/*
 * Binds the fragment's phone row: looks it up by id, stores it in the fragment's field and
 * forwards its clicks to onViewClicked. unbind reverses this once and throws if called again.
 */
package com.yh.vfit.ui.module.main.mine.setting.security;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class AccountSecurityFragment_ViewBinding implements Unbinder {
  private AccountSecurityFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View lrtvPhoneView;

  @UiThread
  public AccountSecurityFragment_ViewBinding(final AccountSecurityFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.lrtv_phone, "field 'lrtvPhone' and method 'onViewClicked'");
    target.lrtvPhone = Utils.castView(view, R.id.lrtv_phone, "field 'lrtvPhone'", LeftRightTextView.class);
    lrtvPhoneView = view;
    // The debouncing listener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final AccountSecurityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrtvPhone = null;

    lrtvPhoneView.setOnClickListener(null);
    lrtvPhoneView = null;
  }
}
