/*
 * Exposes the activity_game_orders layout through the androidx data binding API, with one typed
 * field for its LinearLayout root. Each inflate and bind overload that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and calls the matching @Deprecated overload. Those
 * overloads pass the layout id to ViewDataBinding, which builds the concrete binding object.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

@SuppressWarnings("unchecked")
public abstract class ActivityGameOrdersBinding extends ViewDataBinding {

  public final LinearLayout rootView;

  /**
   * Protected, so only a subclass that has already located the root view can build one; the field
   * count goes to ViewDataBinding unchanged.
   */
  protected ActivityGameOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public static ActivityGameOrdersBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameOrdersBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding created for the new views.
    return ViewDataBinding.<ActivityGameOrdersBinding>inflateInternal(inflater, R.layout.activity_game_orders, root, attachToRoot, component);
  }

  public static ActivityGameOrdersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameOrdersBinding inflate(LayoutInflater inflater, Object component) {
    // The parent is null and attachment is off, so the returned views are detached and the caller
    // must add binding.getRoot() to a parent itself.
    return ViewDataBinding.<ActivityGameOrdersBinding>inflateInternal(inflater, R.layout.activity_game_orders, null, false, component);
  }

  public static ActivityGameOrdersBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameOrdersBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view; the cast assumes
    // the view was inflated from activity_game_orders.
    return (ActivityGameOrdersBinding)bind(component, view, R.layout.activity_game_orders);
  }
}
