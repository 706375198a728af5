/*
 * Binds the activity_container_without_title layout and exposes only its FrameLayout,
 * fragmentContainer. The inflate overloads use the fixed layout id and the default component
 * unless a component is given, and bind wraps a view that already exists. At run time the object
 * is an ActivityContainerWithoutTitleBindingImpl, which passes in the root view as
 * fragmentContainer.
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

public abstract class ActivityContainerWithoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * In the Impl, fragmentContainer is slot 0, so it is the layout root itself and not a child
   * view.
   */
  protected ActivityContainerWithoutTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Fills in the app-wide default component.
   */
  @NonNull
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies the layout params and the new views are not
    // added to it.
    return ViewDataBinding.<ActivityContainerWithoutTitleBinding>inflateInternal(inflater, R.layout.activity_container_without_title, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must place binding.getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContainerWithoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContainerWithoutTitleBinding>inflateInternal(inflater, R.layout.activity_container_without_title, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating a new one.
   */
  public static ActivityContainerWithoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContainerWithoutTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for R.layout.activity_container_without_title returning this
    // binding type.
    return (ActivityContainerWithoutTitleBinding)bind(component, view, R.layout.activity_container_without_title);
  }
}
