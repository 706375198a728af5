/*
 * Declares thirteen typed view references for the v2_activity_drink_remind layout: a Switch,
 * several LinearLayout rows and their TextViews. It also provides the static ways to inflate or
 * attach the binding. Every inflate overload ends in inflateInternal with this layout id, and
 * every bind overload ends in the superclass bind with it. Overloads without a component argument
 * use DataBindingUtil's default component. All references are final and set only in the
 * constructor.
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

/**
 * Instances come from the inflate and bind methods below, which return the implementing class for
 * this layout.
 */
public abstract class V2ActivityDrinkRemindBinding extends ViewDataBinding {
  /**
   * In the implementing class this view is slot 1, found by its tag rather than by an id.
   */
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemSubTitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llSittingTime;

  @NonNull
  public final LinearLayout llStartTime;

  /**
   * This is the layout root, slot 0 in the implementing class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch swRemind;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSittingTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Parameters run in field-name order, so textView10 comes before textView8 because the character
   * '1' sorts before '8'. A subclass must pass its views in exactly this order.
   */
  protected V2ActivityDrinkRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout allLl, TextView itemSubTitle, TextView itemTitle, LinearLayout llEndTime,
      LinearLayout llSittingTime, LinearLayout llStartTime, LinearLayout rootView, Switch swRemind,
      TextView textView10, TextView textView8, TextView tvEndTime, TextView tvSittingTime,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.llEndTime = llEndTime;
    this.llSittingTime = llSittingTime;
    this.llStartTime = llStartTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.textView10 = textView10;
    this.textView8 = textView8;
    this.tvEndTime = tvEndTime;
    this.tvSittingTime = tvSittingTime;
    this.tvStartTime = tvStartTime;
  }

  /**
   * A non-null root supplies layout params, and attachToRoot set to true also adds the tree to it.
   */
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal unchanged and may be null.
   */
  @Deprecated
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityDrinkRemindBinding>inflateInternal(inflater, R.layout.v2_activity_drink_remind, root, attachToRoot, component);
  }

  /**
   * With no parent, the root receives no container layout params.
   */
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the same as the four-argument form with a null root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static V2ActivityDrinkRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityDrinkRemindBinding>inflateInternal(inflater, R.layout.v2_activity_drink_remind, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static V2ActivityDrinkRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass result is cast to this type, so the view must belong to this layout.
   */
  @Deprecated
  public static V2ActivityDrinkRemindBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityDrinkRemindBinding)bind(component, view, R.layout.v2_activity_drink_remind);
  }
}
