/*
 * Declares the typed view holder for the v2_activity_lift_wrist_bright layout. It holds ten views
 * as final fields: linear layouts, text views and a Switch, each set once by a subclass
 * constructor. Static factories either inflate the layout, with or without a parent, or bind a
 * view already inflated from it. The overloads without a component supply DataBindingUtil's
 * default component and forward to ViewDataBinding.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

public abstract class V2ActivityLiftWristBrightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llStartTime;

  /**
   * A LinearLayout with id root_view; this file alone does not show which slot it occupies.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch swRemind;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The ten views are stored in the order given, so a subclass must pass them matching these
   * parameters; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected V2ActivityLiftWristBrightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allLl, TextView itemSubTitle, TextView itemTitle,
      LinearLayout llEndTime, LinearLayout llStartTime, LinearLayout rootView, Switch swRemind,
      TextView textView10, TextView tvEndTime, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.textView10 = textView10;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * root is the parent for the inflated layout, and attachToRoot decides whether the result is
   * added to it.
   */
  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.v2_activity_lift_wrist_bright, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates v2_activity_lift_wrist_bright and casts the binding to this type.
    return ViewDataBinding.<V2ActivityLiftWristBrightBinding>inflateInternal(inflater, R.layout.v2_activity_lift_wrist_bright, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() in a view tree.
   */
  @NonNull
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.v2_activity_lift_wrist_bright, null, false, component)
   */
  @NonNull
  @Deprecated
  public static V2ActivityLiftWristBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityLiftWristBrightBinding>inflateInternal(inflater, R.layout.v2_activity_lift_wrist_bright, null, false, component);
  }

  /**
   * Expects a view inflated from v2_activity_lift_wrist_bright and returns its binding with the
   * default component.
   */
  public static V2ActivityLiftWristBrightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static V2ActivityLiftWristBrightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id, then casts it.
    return (V2ActivityLiftWristBrightBinding)bind(component, view, R.layout.v2_activity_lift_wrist_bright);
  }
}
