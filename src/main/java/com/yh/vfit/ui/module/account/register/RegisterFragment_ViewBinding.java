/*
 * Connects RegisterFragment's annotated fields and its single click handler to the inflated
 * layout. The constructor finds each required view, assigns it to the fragment and gives it a
 * debouncing click listener that forwards to onClick, which branches on the view id. The five
 * clickable views are also kept here so unbind can remove their listeners and null the fragment's
 * fields. unbind may run only once.
 */
package com.yh.vfit.ui.module.account.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.MyButton;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here marks bindings that were already released.
   */
  private RegisterFragment target;

  /**
   * These five fields hold the clickable views in this order: exit icon, agree button, disagree
   * button, policy text and agreements text.
   */
  private View view7f0a0471;

  private View view7f0a01fa;

  private View view7f0a020a;

  private View view7f0a0e0b;

  private View view7f0a0e0a;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the message names both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_register_exit, "field 'iv_register_exit' and method 'onClick'");
    target.iv_register_exit = Utils.castView(view, R.id.iv_register_exit, "field 'iv_register_exit'", ImageView.class);
    view7f0a0471 = view;
    // Every listener calls the same onClick with the clicked view, so the fragment tells them
    // apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onClick'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", MyButton.class);
    view7f0a01fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'onClick'");
    target.btnDisagree = Utils.castView(view, R.id.btn_disagree, "field 'btnDisagree'", MyButton.class);
    view7f0a020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welcome_policy, "field 'tv_welcome_policy' and method 'onClick'");
    target.tv_welcome_policy = Utils.castView(view, R.id.tv_welcome_policy, "field 'tv_welcome_policy'", TextView.class);
    view7f0a0e0b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welcome_agreements, "field 'tv_welcome_agreements' and method 'onClick'");
    target.tv_welcome_agreements = Utils.castView(view, R.id.tv_welcome_agreements, "field 'tv_welcome_agreements'", TextView.class);
    view7f0a0e0a = view;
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
    RegisterFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_register_exit = null;
    target.btnAgree = null;
    target.btnDisagree = null;
    target.tv_welcome_policy = null;
    target.tv_welcome_agreements = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    view7f0a0471.setOnClickListener(null);
    view7f0a0471 = null;
    view7f0a01fa.setOnClickListener(null);
    view7f0a01fa = null;
    view7f0a020a.setOnClickListener(null);
    view7f0a020a = null;
    view7f0a0e0b.setOnClickListener(null);
    view7f0a0e0b = null;
    view7f0a0e0a.setOnClickListener(null);
    view7f0a0e0a = null;
  }
}
