/*
 * Declares typed references to the v2_activity_menstrual_calendar layout's views: a date label, a
 * CalendarView from the com.haibin.calendarview library, another label and the root LinearLayout.
 * Static inflate and bind factories create the binding. The short factories forward to the long
 * ones with DataBindingUtil's default component, and the long ones name the layout resource. The
 * protected constructor stores the views that a subclass passes in, after ViewDataBinding's own
 * setup.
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

import com.haibin.calendarview.CalendarView;

public abstract class V2ActivityMenstrualCalendarBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  /**
   * This field is set from the constructor argument and is kept apart from ViewDataBinding's
   * getRoot accessor.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  protected V2ActivityMenstrualCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView calendarView, LinearLayout rootView, TextView tvDate,
      TextView tvLabel) {
    // _localFieldCount goes to ViewDataBinding first, and the view fields are assigned only after
    // it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Loads the layout under root, and adds it only when attachToRoot is true.
    return ViewDataBinding.<V2ActivityMenstrualCalendarBinding>inflateInternal(inflater, R.layout.v2_activity_menstrual_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMenstrualCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityMenstrualCalendarBinding>inflateInternal(inflater, R.layout.v2_activity_menstrual_calendar, null, false, component);
  }

  @NonNull
  public static V2ActivityMenstrualCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityMenstrualCalendarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view holds v2_activity_menstrual_calendar.
    return (V2ActivityMenstrualCalendarBinding)bind(component, view, R.layout.v2_activity_menstrual_calendar);
  }
}
