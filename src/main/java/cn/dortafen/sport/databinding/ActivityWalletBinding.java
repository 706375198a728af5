/*
 * Exposes the activity_wallet layout through the androidx data binding API: a LinearLayout root
 * and four TextViews, one per payment option. The constructor stores the views a subclass
 * supplies, after ViewDataBinding has initialised. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given, then let ViewDataBinding inflate or wrap
 * a view for R.layout.activity_wallet and return it typed.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

@SuppressWarnings("unchecked")
public abstract class ActivityWalletBinding extends ViewDataBinding {

  public final LinearLayout rootView;

  public final TextView tvWalletAlipay;

  public final TextView tvWalletGooglePay;

  public final TextView tvWalletPayPal;

  public final TextView tvWalletWeChar;

  /**
   * Field order is alphabetical; four of the parameters are TextViews, so passing them out of
   * order compiles but swaps the labels.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, TextView tvWalletAlipay, TextView tvWalletGooglePay,
      TextView tvWalletPayPal, TextView tvWalletWeChar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.tvWalletAlipay = tvWalletAlipay;
    this.tvWalletGooglePay = tvWalletGooglePay;
    this.tvWalletPayPal = tvWalletPayPal;
    this.tvWalletWeChar = tvWalletWeChar;
  }

  public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates activity_wallet under root, attaching only if attachToRoot is true, and returns the
    // binding.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  public static ActivityWalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding inflate(LayoutInflater inflater, Object component) {
    // Returns detached views, since there is no parent and attachment is off.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(View view, Object component) {
    // The cast assumes the view came from activity_wallet; the layout id tells ViewDataBinding
    // which binding to build.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
