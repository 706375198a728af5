/*
 * Gives typed access to the views of the clock-dial editing screen, and offers static factories
 * that either inflate that layout or attach to a view tree already inflated from it. Every factory
 * ends in the data binding runtime, which builds the concrete subclass and fills the public final
 * fields through the protected constructor. Overloads without a component argument pass
 * DataBindingUtil's default component. The fields are set once during construction, so they are
 * ready as soon as a factory returns.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.ralravik.view.MyItemView;
import com.ralravik.view.MyWatchCustomView;

/**
 * Typed references to the views of R.layout.v2_activity_modify_clock_dial: the watch preview, the
 * colour list, the three time items and the picture and restore actions.
 */
public abstract class V2ActivityModifyClockDialBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView itemAboveTime;

  @NonNull
  public final MyItemView itemBelowTime;

  @NonNull
  public final MyItemView itemTimePosition;

  @NonNull
  public final MyWatchCustomView myWatchView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvColorChoice;

  @NonNull
  public final TextView selectPic;

  @NonNull
  public final TextView tvRestoreWatch;

  /**
   * Views arrive in the alphabetical order of the field names, not in layout order, so a subclass
   * must put each view in its matching slot. _localFieldCount sizes the base class's tracking of
   * observable fields.
   */
  protected V2ActivityModifyClockDialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyItemView itemAboveTime, MyItemView itemBelowTime,
      MyItemView itemTimePosition, MyWatchCustomView myWatchView, LinearLayout rootView,
      RecyclerView rvColorChoice, TextView selectPic, TextView tvRestoreWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAboveTime = itemAboveTime;
    this.itemBelowTime = itemBelowTime;
    this.itemTimePosition = itemTimePosition;
    this.myWatchView = myWatchView;
    this.rootView = rootView;
    this.rvColorChoice = rvColorChoice;
    this.selectPic = selectPic;
    this.tvRestoreWatch = tvRestoreWatch;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters, and the caller must
   * add the view itself.
   */
  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.v2_activity_modify_clock_dial and binds it through the given component in
    // one step.
    return ViewDataBinding.<V2ActivityModifyClockDialBinding>inflateInternal(inflater, R.layout.v2_activity_modify_clock_dial, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no layout parameters until it is added to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityModifyClockDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityModifyClockDialBinding>inflateInternal(inflater, R.layout.v2_activity_modify_clock_dial, null, false, component);
  }

  public static V2ActivityModifyClockDialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityModifyClockDialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for a view inflated elsewhere. The
    // view is expected to come from this layout, which is what lets the result be cast to this
    // type.
    return (V2ActivityModifyClockDialBinding)bind(component, view, R.layout.v2_activity_modify_clock_dial);
  }
}
