/*
 * Exposes the activity_wallet_bind layout through the androidx data binding API: a button, an
 * image view for a QR code, a hint label and the LinearLayout root. The constructor stores the
 * four views a subclass supplies, after ViewDataBinding has initialised. The static inflate and
 * bind overloads fill in DataBindingUtil's default component when none is passed, then let
 * ViewDataBinding inflate or wrap a view for R.layout.activity_wallet_bind.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

@SuppressWarnings("unchecked")
public abstract class ActivityWalletBindBinding extends ViewDataBinding {

  public final Button btWalletBind;

  public final ImageView ivWalletBindQrCode;

  public final LinearLayout rootView;

  public final TextView tvWalletBindHint;

  /**
   * Parameters come in alphabetical field order; the caller must pass views in this order, since
   * nothing checks which view lands in which field.
   */
  protected ActivityWalletBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btWalletBind, ImageView ivWalletBindQrCode, LinearLayout rootView,
      TextView tvWalletBindHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btWalletBind = btWalletBind;
    this.ivWalletBindQrCode = ivWalletBindQrCode;
    this.rootView = rootView;
    this.tvWalletBindHint = tvWalletBindHint;
  }

  public static ActivityWalletBindBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBindBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates activity_wallet_bind under root, attaching only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<ActivityWalletBindBinding>inflateInternal(inflater, R.layout.activity_wallet_bind, root, attachToRoot, component);
  }

  public static ActivityWalletBindBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBindBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and no attachment leave the views detached for the caller to place.
    return ViewDataBinding.<ActivityWalletBindBinding>inflateInternal(inflater, R.layout.activity_wallet_bind, null, false, component);
  }

  public static ActivityWalletBindBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBindBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from activity_wallet_bind; the layout id tells
    // ViewDataBinding which binding to build.
    return (ActivityWalletBindBinding)bind(component, view, R.layout.activity_wallet_bind);
  }
}
