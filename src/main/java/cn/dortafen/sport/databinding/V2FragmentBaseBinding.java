/*
 * Turns the v2_fragment_base layout into a view tree with its binding, or wraps a tree that is
 * already inflated. The overloads without a component fetch DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones. Those pass R.layout.v2_fragment_base to
 * ViewDataBinding.inflateInternal or bind.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Binding of R.layout.v2_fragment_base. No view of it has an id.
 */
public abstract class V2FragmentBaseBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the binding listens to; it goes to
   * ViewDataBinding unchanged.
   */
  protected V2FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root supplies only its layout parameters and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2FragmentBaseBinding>inflateInternal(inflater, R.layout.v2_fragment_base, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater drops the layout_* attributes of the top view, so
    // whatever attaches the view decides its layout parameters.
    return ViewDataBinding.<V2FragmentBaseBinding>inflateInternal(inflater, R.layout.v2_fragment_base, null, false, component);
  }

  public static V2FragmentBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated v2_fragment_base tree; the cast narrows
    // the ViewDataBinding result to this type.
    return (V2FragmentBaseBinding)bind(component, view, R.layout.v2_fragment_base);
  }
}
