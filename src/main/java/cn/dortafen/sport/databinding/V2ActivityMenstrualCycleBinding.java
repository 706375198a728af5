/*
 * Gives code typed, final references to the id'd views of the menstrual cycle settings layout: a
 * Switch, eight LinearLayouts and four TextViews. It also offers static factories that inflate or
 * bind that layout. Inflate overloads without a component take DataBindingUtil's default component
 * and forward to the ones that take it, which pass R.layout.v2_activity_menstrual_cycle to
 * inflateInternal. bind forwards to ViewDataBinding.bind with the same layout id. A subclass that
 * maps the view tree must call the protected constructor, which fills every field once.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Typed references to the views of R.layout.v2_activity_menstrual_cycle: the switch and the setting
 * rows.
 */
public abstract class V2ActivityMenstrualCycleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAllview;

  @NonNull
  public final LinearLayout llCycleDay;

  @NonNull
  public final LinearLayout llCycleDuration;

  @NonNull
  public final LinearLayout llLastMenstrualPeriod;

  @NonNull
  public final LinearLayout llMenstrualCalendar;

  @NonNull
  public final LinearLayout llRemindersMode;

  @NonNull
  public final LinearLayout llTimeReminder;

  /**
   * Named after the id root_view; in V2ActivityMenstrualCycleBindingImpl it receives slot 0, the
   * layout root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch swMenstrual;

  @NonNull
  public final TextView tvCycleDay;

  @NonNull
  public final TextView tvCycleDuration;

  @NonNull
  public final TextView tvLastMenstrualPeriod;

  @NonNull
  public final TextView tvTimeReminder;

  protected V2ActivityMenstrualCycleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAllview, LinearLayout llCycleDay,
      LinearLayout llCycleDuration, LinearLayout llLastMenstrualPeriod,
      LinearLayout llMenstrualCalendar, LinearLayout llRemindersMode, LinearLayout llTimeReminder,
      LinearLayout rootView, Switch swMenstrual, TextView tvCycleDay, TextView tvCycleDuration,
      TextView tvLastMenstrualPeriod, TextView tvTimeReminder) {
    // The base class records the root and the observed-field count (0 from the implementation)
    // before these fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAllview = llAllview;
    this.llCycleDay = llCycleDay;
    this.llCycleDuration = llCycleDuration;
    this.llLastMenstrualPeriod = llLastMenstrualPeriod;
    this.llMenstrualCalendar = llMenstrualCalendar;
    this.llRemindersMode = llRemindersMode;
    this.llTimeReminder = llTimeReminder;
    this.rootView = rootView;
    this.swMenstrual = swMenstrual;
    this.tvCycleDay = tvCycleDay;
    this.tvCycleDuration = tvCycleDuration;
    this.tvLastMenstrualPeriod = tvLastMenstrualPeriod;
    this.tvTimeReminder = tvTimeReminder;
  }

  @NonNull
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null if none was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root when attachToRoot is true; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<V2ActivityMenstrualCycleBinding>inflateInternal(inflater, R.layout.v2_activity_menstrual_cycle, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMenstrualCycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent to supply its layout
    // parameters.
    return ViewDataBinding.<V2ActivityMenstrualCycleBinding>inflateInternal(inflater, R.layout.v2_activity_menstrual_cycle, null, false, component);
  }

  public static V2ActivityMenstrualCycleBinding bind(@NonNull View view) {
    // view must be the root of an inflated v2_activity_menstrual_cycle layout for the lookup by
    // layout id to find this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityMenstrualCycleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the layout id to this type.
    return (V2ActivityMenstrualCycleBinding)bind(component, view, R.layout.v2_activity_menstrual_cycle);
  }
}
