/*
 * Exposes the four views of the v2_activity_force_ota_update layout as public final fields and
 * offers static inflate and bind methods to obtain them. Inflating makes the data binding runtime
 * create the subclass registered for the layout and fill the fields; bind instead wraps a view
 * tree that was inflated earlier. Overloads that omit the component look up DataBindingUtil's
 * default component and delegate to the deprecated overloads that take it explicitly, so all paths
 * share one implementation per operation.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * The runtime, not callers, chooses the concrete class; callers only read the fields after inflate
 * or bind returns.
 */
public abstract class V2ActivityForceOtaUpdateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivSmoke;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvProgress;

  /**
   * Parameters arrive in alphabetical order of field names, matching the order in which the
   * subclass casts its bindings array.
   */
  protected V2ActivityForceOtaUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivSmoke, RelativeLayout rootView,
      TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivSmoke = ivSmoke;
    this.rootView = rootView;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new views join root or only borrow its layout parameters;
    // the result is always this binding.
    return ViewDataBinding.<V2ActivityForceOtaUpdateBinding>inflateInternal(inflater, R.layout.v2_activity_force_ota_update, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityForceOtaUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated tree stays detached and its root layout_ attributes
    // are not resolved against any parent.
    return ViewDataBinding.<V2ActivityForceOtaUpdateBinding>inflateInternal(inflater, R.layout.v2_activity_force_ota_update, null, false, component);
  }

  public static V2ActivityForceOtaUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityForceOtaUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, since the layout id passed here decides which
    // binding class is used for the cast.
    return (V2ActivityForceOtaUpdateBinding)bind(component, view, R.layout.v2_activity_force_ota_update);
  }
}
