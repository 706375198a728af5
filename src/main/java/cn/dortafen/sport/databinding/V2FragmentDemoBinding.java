/*
 * Holds typed references to the two views of the v2_fragment_demo layout, llRoot and mLlStateful,
 * with the same inflate and bind factories as the other bindings. The overloads without a
 * component fill in DataBindingUtil's default component and delegate. Every path therefore ends in
 * inflateInternal or the protected bind with this one layout id.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class V2FragmentDemoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final StatefulLayout mLlStateful;

  protected V2FragmentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, StatefulLayout mLlStateful) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.mLlStateful = mLlStateful;
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added under root; otherwise root, if non-null, only
    // supplies layout params.
    return ViewDataBinding.<V2FragmentDemoBinding>inflateInternal(inflater, R.layout.v2_fragment_demo, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view that the caller must add to a hierarchy.
    return ViewDataBinding.<V2FragmentDemoBinding>inflateInternal(inflater, R.layout.v2_fragment_demo, null, false, component);
  }

  public static V2FragmentDemoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from v2_fragment_demo instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the runtime is asked for the binding of R.layout.v2_fragment_demo
    // specifically.
    return (V2FragmentDemoBinding)bind(component, view, R.layout.v2_fragment_demo);
  }
}
