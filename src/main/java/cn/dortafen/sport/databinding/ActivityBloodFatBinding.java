/*
 * Gives typed access to the views of the activity_blood_fat layout through thirteen final fields.
 * The constructor sets each field once, and the fields never change after that. The static inflate
 * and bind factories route to ViewDataBinding with that fixed layout id. At run time the object is
 * an ActivityBloodFatBindingImpl, which fills the fields from the views it finds and passes them
 * in.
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

public abstract class ActivityBloodFatBinding extends ViewDataBinding {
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

  @NonNull
  public final FrameLayout llTvStart;

  /**
   * In the Impl this gets slot 0 of the mapped views, which is the layout's root. It is not a
   * child view.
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
   * Views arrive by position, so the order of the arguments must match the order the Impl passes
   * them in. Each view must be non-null. The Impl passes 0 as _localFieldCount.
   */
  protected ActivityBloodFatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay, ImageView ivNodata,
      ImageView ivPreDay, LinearLayout llTime, FrameLayout llTvStart, LinearLayout rootView,
      RecyclerView sportRecordRecyView, RecyclerView topRecycleview, TextView tvGone,
      TextView tvTimeTitle, TextView xtvStart) {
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
   * Uses the app-wide default component, so the caller does not need to supply one.
   */
  @NonNull
  public static ActivityBloodFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed layout activity_blood_fat. When attachToRoot is false, root only supplies
    // the layout params and the new views are not added to it.
    return ViewDataBinding.<ActivityBloodFatBinding>inflateInternal(inflater, R.layout.activity_blood_fat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBloodFatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must place binding.getRoot()
    // itself, for example with setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBloodFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBloodFatBinding>inflateInternal(inflater, R.layout.activity_blood_fat, null, false, component);
  }

  /**
   * Expects a view that was already inflated from activity_blood_fat. It wraps that view rather
   * than inflating a new one.
   */
  public static ActivityBloodFatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBloodFatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.activity_blood_fat returning this binding type.
    return (ActivityBloodFatBinding)bind(component, view, R.layout.activity_blood_fat);
  }
}
