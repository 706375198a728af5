/*
 * Exposes final, non-null references to the blood oxygen layout's views. These are the app bar,
 * the time row with two images and a title, the start frame and its text, two recycler views, a
 * hidden-name text and a no-data image. A subclass constructor assigns them once. The static
 * inflate and bind overloads supply the default binding component where it is missing and end in
 * ViewDataBinding.inflateInternal or bind with R.layout.v2_activity_blood_oxygen.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed references to the views of R.layout.v2_activity_blood_oxygen: the date header, the start
 * button and the record lists.
 */
public abstract class V2ActivityBloodOxygenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final ImageView ivAnextDay;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final ImageView ivPreDay;

  @NonNull
  public final LinearLayout llTime;

  /**
   * This is typed FrameLayout despite its prefix. The subclass casts its slot to that type.
   */
  @NonNull
  public final FrameLayout llTvStart;

  /**
   * This is the layout root, and the subclass passes slot 0 here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportRecordRecyView;

  @NonNull
  public final RecyclerView topRecycleview;

  @NonNull
  public final TextView tvGone;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView xtvStart;

  /**
   * Parameters run alphabetically by field name, so a subclass must pass the thirteen views in
   * this order. _localFieldCount is forwarded to ViewDataBinding.
   */
  protected V2ActivityBloodOxygenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay,
      ImageView ivNodata, ImageView ivPreDay, LinearLayout llTime, FrameLayout llTvStart,
      LinearLayout rootView, RecyclerView sportRecordRecyView, RecyclerView topRecycleview,
      TextView tvGone, TextView tvTimeTitle, TextView xtvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.ivAnextDay = ivAnextDay;
    this.ivNodata = ivNodata;
    this.ivPreDay = ivPreDay;
    this.llTime = llTime;
    this.llTvStart = llTvStart;
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
    this.topRecycleview = topRecycleview;
    this.tvGone = tvGone;
    this.tvTimeTitle = tvTimeTitle;
    this.xtvStart = xtvStart;
  }

  /**
   * Inflates with root as parent and attaches only when attachToRoot is true. root may be null.
   */
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityBloodOxygenBinding>inflateInternal(inflater, R.layout.v2_activity_blood_oxygen, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must place the returned root in a view tree.
   */
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityBloodOxygenBinding>inflateInternal(inflater, R.layout.v2_activity_blood_oxygen, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from this layout. The binding found for it is cast to
   * this type.
   */
  public static V2ActivityBloodOxygenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBloodOxygenBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityBloodOxygenBinding)bind(component, view, R.layout.v2_activity_blood_oxygen);
  }
}
