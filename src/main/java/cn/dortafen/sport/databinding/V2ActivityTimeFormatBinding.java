/*
 * Gives typed access to the time-format screen's rows and their labels, and provides inflate and
 * bind factories that hand off to the data binding runtime. The runtime constructs the concrete
 * subclass, which fills the five final fields through the protected constructor. Overloads without
 * a component pass DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Typed references to the views of R.layout.v2_activity_time_format: the time and date format rows.
 */
public abstract class V2ActivityTimeFormatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDateFormat;

  @NonNull
  public final LinearLayout llTimeFormat;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDateFormat;

  @NonNull
  public final TextView tvTimeFormat;

  /**
   * Views arrive in the alphabetical order of the field names, so llDateFormat comes before
   * llTimeFormat even though the time row has the lower slot. _localFieldCount sizes the base
   * class's tracking of observable fields.
   */
  protected V2ActivityTimeFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDateFormat, LinearLayout llTimeFormat, LinearLayout rootView,
      TextView tvDateFormat, TextView tvTimeFormat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDateFormat = llDateFormat;
    this.llTimeFormat = llTimeFormat;
    this.rootView = rootView;
    this.tvDateFormat = tvDateFormat;
    this.tvTimeFormat = tvTimeFormat;
  }

  @NonNull
  public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.v2_activity_time_format and binds it in one call. When attachToRoot is
    // false, root only shapes the layout parameters.
    return ViewDataBinding.<V2ActivityTimeFormatBinding>inflateInternal(inflater, R.layout.v2_activity_time_format, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the parented overload with a null root and no attaching.
    return ViewDataBinding.<V2ActivityTimeFormatBinding>inflateInternal(inflater, R.layout.v2_activity_time_format, null, false, component);
  }

  public static V2ActivityTimeFormatBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityTimeFormatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class in the runtime, and the cast narrows the result.
    return (V2ActivityTimeFormatBinding)bind(component, view, R.layout.v2_activity_time_format);
  }
}
