/*
 * Declares the typed view holder for the v2_activity_gps_sport_record layout. It has one final
 * field per view with an id, each set once by the subclass constructor, plus static factories that
 * inflate that layout or bind an existing view. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the overloads that take one, which call into
 * ViewDataBinding.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class V2ActivityGpsSportRecordBinding extends ViewDataBinding {
  @NonNull
  public final Button btn;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view with id root_view, which the implementation maps to slot 1; it is not the
   * layout's top view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvDate;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already cast and are stored as given, so the subclass must pass them in this parameter order.
   */
  protected V2ActivityGpsSportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn, CalendarLayout calendarLayout, CalendarView calendarView,
      FrameLayout flContent, ImageView ivNodata, RecyclerView recyclerView, View rootView,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flContent = flContent;
    this.ivNodata = ivNodata;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  /**
   * root supplies the parent for the inflated layout, and attachToRoot decides whether the result
   * is added to it; either way the fields refer to the new views.
   */
  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.v2_activity_gps_sport_record, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityGpsSportRecordBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.v2_activity_gps_sport_record, null, false, component)
   */
  @NonNull
  @Deprecated
  public static V2ActivityGpsSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityGpsSportRecordBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport_record, null, false, component);
  }

  /**
   * The view is expected to be the root inflated from v2_activity_gps_sport_record; the binding
   * found for it is cast to this type.
   */
  public static V2ActivityGpsSportRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static V2ActivityGpsSportRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityGpsSportRecordBinding)bind(component, view, R.layout.v2_activity_gps_sport_record);
  }
}
