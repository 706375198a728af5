/*
 * Gives typed access to the v2_activity_photo layout, which exposes just a RecyclerView and the
 * root LinearLayout. The inflate overloads create the tree from the layout and bind wraps an
 * existing one; the overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component. Each path returns a binding whose two final fields were set
 * once in the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

public abstract class V2ActivityPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Used only by subclasses; the views come already resolved, and _localFieldCount is passed on
   * for observable-field tracking.
   */
  protected V2ActivityPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @NonNull
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding, and root supplies layout
    // parameters and is the parent only when attachToRoot is true.
    return ViewDataBinding.<V2ActivityPhotoBinding>inflateInternal(inflater, R.layout.v2_activity_photo, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<V2ActivityPhotoBinding>inflateInternal(inflater, R.layout.v2_activity_photo, null, false, component);
  }

  public static V2ActivityPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from v2_activity_photo.
    return (V2ActivityPhotoBinding)bind(component, view, R.layout.v2_activity_photo);
  }
}
