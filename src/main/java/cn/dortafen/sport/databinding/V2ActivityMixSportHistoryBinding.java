/*
 * Offers static factories for the mix sport history layout, and no view fields, since none of its
 * views has an id. The inflate overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated ones that take it. Those inflate
 * R.layout.v2_activity_mix_sport_history through inflateInternal, and bind works the same way
 * through ViewDataBinding.bind.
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
 * Binding of R.layout.v2_activity_mix_sport_history. No view of it has an id.
 */
public abstract class V2ActivityMixSportHistoryBinding extends ViewDataBinding {
  protected V2ActivityMixSportHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root and the observed-field count reach the base class; there is nothing else to
    // store.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityMixSportHistoryBinding>inflateInternal(inflater, R.layout.v2_activity_mix_sport_history, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMixSportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<V2ActivityMixSportHistoryBinding>inflateInternal(inflater, R.layout.v2_activity_mix_sport_history, null, false, component);
  }

  public static V2ActivityMixSportHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMixSportHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the binding is found by its layout id.
    return (V2ActivityMixSportHistoryBinding)bind(component, view, R.layout.v2_activity_mix_sport_history);
  }
}
