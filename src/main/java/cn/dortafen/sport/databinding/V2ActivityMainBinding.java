/*
 * Declares typed references to the three views of the v2_activity_main layout, a fragment
 * container, a Material TabLayout and a bottom view, together with static inflate and bind
 * factories. A subclass supplies the views to the protected constructor, which stores them after
 * ViewDataBinding's own setup. The short factories forward to the longer ones with
 * DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.google.android.material.tabs.TabLayout;

public abstract class V2ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final View viewBottom;

  /**
   * _localFieldCount is passed straight to ViewDataBinding before any view field is set.
   */
  protected V2ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, TabLayout tabs, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.tabs = tabs;
    this.viewBottom = viewBottom;
  }

  @NonNull
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates v2_activity_main under root, and attaches it only when attachToRoot is true.
    return ViewDataBinding.<V2ActivityMainBinding>inflateInternal(inflater, R.layout.v2_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the layout's root comes back unattached.
    return ViewDataBinding.<V2ActivityMainBinding>inflateInternal(inflater, R.layout.v2_activity_main, null, false, component);
  }

  @NonNull
  public static V2ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from v2_activity_main, and the cast assumes that layout.
    return (V2ActivityMainBinding)bind(component, view, R.layout.v2_activity_main);
  }
}
