/*
 * Gives typed access to the views of the v2_activity_sos_setting layout: the root and an inner
 * LinearLayout, a RelativeLayout row, four TextViews and one Switch. The inflate overloads build
 * the tree from the layout and bind wraps an existing one. The overloads without a component
 * forward to the deprecated ones with DataBindingUtil's default component. Each returns a binding
 * whose final fields the constructor filled once, so callers reach views such as swRemind or
 * tvSittingTime directly through the fields.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivitySosSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RelativeLayout llSittingTime;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch swRemind;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvSittingTime;

  /**
   * Subclass-only constructor; the subclass passes cast slots in this exact parameter order, and
   * _localFieldCount goes to the base class for observable-field tracking.
   */
  protected V2ActivitySosSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLl, TextView itemSubTitle, TextView itemTitle, RelativeLayout llSittingTime,
      LinearLayout rootView, Switch swRemind, TextView textView8, TextView tvSittingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.llSittingTime = llSittingTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.textView8 = textView8;
    this.tvSittingTime = tvSittingTime;
  }

  @NonNull
  public static V2ActivitySosSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivitySosSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent only when attachToRoot is true; otherwise it just supplies layout
    // parameters.
    return ViewDataBinding.<V2ActivitySosSettingBinding>inflateInternal(inflater, R.layout.v2_activity_sos_setting, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivitySosSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivitySosSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root itself.
    return ViewDataBinding.<V2ActivitySosSettingBinding>inflateInternal(inflater, R.layout.v2_activity_sos_setting, null, false, component);
  }

  public static V2ActivitySosSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivitySosSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an inflated view; the cast holds only for the v2_activity_sos_setting layout.
    return (V2ActivitySosSettingBinding)bind(component, view, R.layout.v2_activity_sos_setting);
  }
}
