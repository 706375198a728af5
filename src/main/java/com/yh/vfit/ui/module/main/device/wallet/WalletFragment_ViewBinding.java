/*
 * Butter Knife binding that wires the four wallet rows to WalletFragment.onClick. The constructor
 * looks up each required view, which fails with an exception if the layout lacks the id. It keeps
 * a reference to each view so that unbind can detach it, and attaches a debouncing listener that
 * forwards the clicked view. unbind clears the target before detaching the listeners, so a second
 * call throws.
 */
package com.yh.vfit.ui.module.main.device.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  private WalletFragment target;

  /**
   * The per-view fields exist only so unbind can remove the listeners again.
   */
  private View viewWechat;

  private View viewAlipay;

  private View viewPaypal;

  private View viewGooglepay;

  @UiThread
  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onClick'");
    viewAlipay = view;
    // The debouncing listener ignores clicks that arrive while it is briefly disabled after a
    // click. This means a quick double tap does not push two QR screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paypal, "method 'onClick'");
    viewPaypal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_googlepay, "method 'onClick'");
    viewGooglepay = view;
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
    WalletFragment target = this.target;
    // Reading the field into a local and clearing it first makes unbind usable exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewPaypal.setOnClickListener(null);
    viewPaypal = null;
    viewGooglepay.setOnClickListener(null);
    viewGooglepay = null;
  }
}
