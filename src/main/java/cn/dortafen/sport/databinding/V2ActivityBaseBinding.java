/*
 * Exposes the container view of the base layout as a final, non-null field, set by a subclass
 * constructor. Static inflate and bind overloads fill in the default binding component and end in
 * ViewDataBinding.inflateInternal or bind with R.layout.v2_activity_base.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Typed references to the views of R.layout.v2_activity_base, the frame that holds a screen layout
 * in its container.
 */
public abstract class V2ActivityBaseBinding extends ViewDataBinding {
  /**
   * This is a RelativeLayout. The subclass takes it from slot 1, the view with id container, not
   * from the layout root.
   */
  @NonNull
  public final RelativeLayout container;

  protected V2ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Inflates with root as parent and attaches only when attachToRoot is true. root may be null.
   */
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityBaseBinding>inflateInternal(inflater, R.layout.v2_activity_base, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must place the returned root.
   */
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityBaseBinding>inflateInternal(inflater, R.layout.v2_activity_base, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from this layout. The binding found for it is cast to
   * this type.
   */
  public static V2ActivityBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityBaseBinding)bind(component, view, R.layout.v2_activity_base);
  }
}
