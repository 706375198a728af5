/*
 * Exposes final, non-null references to the title text, two linear layouts and two switches of the
 * automatic heart monitoring layout. A subclass constructor that has already located these views
 * assigns them once. Callers get an instance through the static inflate and bind overloads. Each
 * overload fills in the default binding component where it is missing and ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.v2_activity_automatic_heart_monitoring.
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
 * Typed references to the views of R.layout.v2_activity_automatic_heart_monitoring: the title row
 * and the two switches.
 */
public abstract class V2ActivityAutomaticHeartMonitoringBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout layoutHr24h;

  /**
   * Despite its name, this is a view inside the layout, not the layout root. The subclass fills it
   * from the view with id root_view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch swRemind;

  @NonNull
  public final Switch swRemind2;

  /**
   * Parameters follow field names alphabetically, so a subclass must pass the views in this order.
   * _localFieldCount is forwarded to ViewDataBinding as the number of observed fields.
   */
  protected V2ActivityAutomaticHeartMonitoringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemTitle, LinearLayout layoutHr24h, LinearLayout rootView,
      Switch swRemind, Switch swRemind2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.layoutHr24h = layoutHr24h;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.swRemind2 = swRemind2;
  }

  /**
   * root supplies layout params and becomes the parent only when attachToRoot is true. root may be
   * null.
   */
  @NonNull
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityAutomaticHeartMonitoringBinding>inflateInternal(inflater, R.layout.v2_activity_automatic_heart_monitoring, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view tree itself.
   */
  @NonNull
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityAutomaticHeartMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityAutomaticHeartMonitoringBinding>inflateInternal(inflater, R.layout.v2_activity_automatic_heart_monitoring, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from this layout. The binding found for it is cast to
   * this type.
   */
  public static V2ActivityAutomaticHeartMonitoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityAutomaticHeartMonitoringBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityAutomaticHeartMonitoringBinding)bind(component, view, R.layout.v2_activity_automatic_heart_monitoring);
  }
}
