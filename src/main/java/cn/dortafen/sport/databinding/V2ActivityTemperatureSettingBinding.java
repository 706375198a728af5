/*
 * Gives typed access to the temperature-setting screen's views, and exposes factories that inflate
 * R.layout.v2_activity_temperature_setting or bind a tree already inflated from it. The data
 * binding runtime creates the concrete subclass, which fills the six final fields through the
 * protected constructor. Overloads without a component supply DataBindingUtil's default one.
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
 * Typed references to the views of R.layout.v2_activity_temperature_setting: the title row, the
 * switch and the interval row.
 */
public abstract class V2ActivityTemperatureSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout llSittingTime;

  /**
   * In V2ActivityTemperatureSettingBindingImpl this field is the view with R.id.root_view, taken
   * from slot 1 rather than slot 0. So it is not the same view as getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the platform Switch, matching the cast applied to slot 3.
   */
  @NonNull
  public final Switch swRemind;

  @NonNull
  public final TextView tvSittingTime;

  /**
   * Views come in the alphabetical order of the field names, and the subclass maps each to its
   * layout slot. _localFieldCount sizes the base class's tracking of observable fields.
   */
  protected V2ActivityTemperatureSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allLl, TextView itemTitle, LinearLayout llSittingTime,
      LinearLayout rootView, Switch swRemind, TextView tvSittingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLl = allLl;
    this.itemTitle = itemTitle;
    this.llSittingTime = llSittingTime;
    this.rootView = rootView;
    this.swRemind = swRemind;
    this.tvSittingTime = tvSittingTime;
  }

  @NonNull
  public static V2ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters.
    return ViewDataBinding.<V2ActivityTemperatureSettingBinding>inflateInternal(inflater, R.layout.v2_activity_temperature_setting, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the parented overload with a null root and no attaching.
    return ViewDataBinding.<V2ActivityTemperatureSettingBinding>inflateInternal(inflater, R.layout.v2_activity_temperature_setting, null, false, component);
  }

  public static V2ActivityTemperatureSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityTemperatureSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build, and the cast narrows it to this
    // type.
    return (V2ActivityTemperatureSettingBinding)bind(component, view, R.layout.v2_activity_temperature_setting);
  }
}
