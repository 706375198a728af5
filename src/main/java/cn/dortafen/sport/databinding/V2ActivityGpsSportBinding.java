/*
 * Binds the v2_activity_gps_sport layout, exposing its root LinearLayout and a FrameLayout field
 * named fragmentContainer. Callers obtain an instance through the static inflate overloads, which
 * create the views and the binding together, or through bind, which wraps a view already inflated
 * from this layout. Overloads lacking a component argument fill in DataBindingUtil's default
 * component and forward, so both inflate overloads without it share one inflation path and one
 * lookup path.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Abstract: the data binding runtime instantiates the subclass registered for
 * R.layout.v2_activity_gps_sport.
 */
public abstract class V2ActivityGpsSportBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Stores the two views once; both fields are final, so the views cannot be swapped after
   * construction.
   */
  protected V2ActivityGpsSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
  }

  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whether or not the views were attached to root.
    return ViewDataBinding.<V2ActivityGpsSportBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view and give it layout
    // parameters.
    return ViewDataBinding.<V2ActivityGpsSportBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport, null, false, component);
  }

  public static V2ActivityGpsSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the layout id fixes which binding class the cast
    // targets.
    return (V2ActivityGpsSportBinding)bind(component, view, R.layout.v2_activity_gps_sport);
  }
}
