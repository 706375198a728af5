/*
 * Holds final ImageView references to the location, go_timer and map views of
 * v2_fragment_gps_sport_detail_map. They are set once in the constructor, so callers reach them as
 * fields. The inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those pass the layout
 * id to ViewDataBinding.inflateInternal or bind.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Typed references to the views of R.layout.v2_fragment_gps_sport_detail_map: the location, timer
 * and map buttons.
 */
public abstract class V2FragmentGpsSportDetailMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goTimer;

  @NonNull
  public final ImageView location;

  @NonNull
  public final ImageView map;

  /**
   * Views arrive in field-name order (goTimer, location, map), not in layout order. All three are
   * ImageView, so a swapped pair compiles and binds a view to the wrong field.
   */
  protected V2FragmentGpsSportDetailMapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView goTimer, ImageView location, ImageView map) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goTimer = goTimer;
    this.location = location;
    this.map = map;
  }

  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only lends its layout parameters; the inflated view
    // is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2FragmentGpsSportDetailMapBinding>inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_map, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentGpsSportDetailMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so LayoutInflater drops the top view's layout_* attributes.
    return ViewDataBinding.<V2FragmentGpsSportDetailMapBinding>inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_map, null, false, component);
  }

  public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentGpsSportDetailMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout; the cast narrows the general ViewDataBinding
    // result.
    return (V2FragmentGpsSportDetailMapBinding)bind(component, view, R.layout.v2_fragment_gps_sport_detail_map);
  }
}
