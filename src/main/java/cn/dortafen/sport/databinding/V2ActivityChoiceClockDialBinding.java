/*
 * Declares typed, final references to the views of the v2_activity_choice_clock_dial layout,
 * together with the static ways to obtain them. Every inflate overload ends in inflateInternal
 * with that layout id, and every bind overload ends in the superclass bind with the same id.
 * Overloads without a component argument pass DataBindingUtil's default component. The view
 * references are assigned once, in the constructor.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

/**
 * Instances come from the inflate and bind methods below, which return the implementing class for
 * this layout.
 */
public abstract class V2ActivityChoiceClockDialBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNodata;

  /**
   * The _localFieldCount argument tells the superclass how many observable fields to track. The
   * view parameters run in field-name order, and a subclass must pass its views in exactly this
   * order.
   */
  protected V2ActivityChoiceClockDialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, LinearLayout llData, LinearLayout llNoData, RecyclerView recyclerView,
      LinearLayout rootView, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.llData = llData;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvNodata = tvNodata;
  }

  /**
   * When root is non-null it supplies layout params for the inflated root. With attachToRoot set
   * to true, the tree is also added to root.
   */
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Taking the component as a plain Object lets a caller pass null or a custom component; the
   * argument goes straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityChoiceClockDialBinding>inflateInternal(inflater, R.layout.v2_activity_choice_clock_dial, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until it is added to
   * one.
   */
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is equivalent to the four-argument form with a null root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChoiceClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityChoiceClockDialBinding>inflateInternal(inflater, R.layout.v2_activity_choice_clock_dial, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from this layout, because binding is
   * resolved against this layout id.
   */
  public static V2ActivityChoiceClockDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass result is cast to this type, so it has to be a binding of this layout.
   */
  @Deprecated
  public static V2ActivityChoiceClockDialBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityChoiceClockDialBinding)bind(component, view, R.layout.v2_activity_choice_clock_dial);
  }
}
