/*
 * Gives typed access to thirteen views of the activity_uric_acid layout through the androidx data
 * binding API. The constructor stores the views a subclass supplies, after ViewDataBinding has
 * initialised. ActivityUricAcidBindingImpl finds those views and supplies them. The static inflate
 * and bind overloads fill in the default component when none is given, then let ViewDataBinding
 * inflate or wrap a view for R.layout.activity_uric_acid and return it as this type.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityUricAcidBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final FrameLayout flRootview;

  public final ImageView ivAnextDay;

  public final ImageView ivNodata;

  public final ImageView ivPreDay;

  public final LinearLayout llTime;

  /**
   * Typed as FrameLayout, and the Impl casts slot 9 to that class, so ll_tv_start must be a
   * FrameLayout in the layout or binding throws ClassCastException.
   */
  public final FrameLayout llTvStart;

  /**
   * The top LinearLayout, filled from slot 0 of the Impl's array.
   */
  public final LinearLayout rootView;

  public final RecyclerView sportRecordRecyView;

  public final RecyclerView topRecycleview;

  public final TextView tvGone;

  public final TextView tvTimeTitle;

  public final TextView xtvStart;

  /**
   * Parameters follow alphabetical field order, and the Impl passes its slots in the same order;
   * reordering them here without changing the Impl would give fields the wrong views.
   */
  protected ActivityUricAcidBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Chains to the four-argument overload with the default component.
   */
  public static ActivityUricAcidBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUricAcidBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates activity_uric_acid under root, attaching only when attachToRoot is true, and
    // returns the new binding.
    return ViewDataBinding.<ActivityUricAcidBinding>inflateInternal(inflater, R.layout.activity_uric_acid, root, attachToRoot, component);
  }

  public static ActivityUricAcidBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUricAcidBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a parent.
    return ViewDataBinding.<ActivityUricAcidBinding>inflateInternal(inflater, R.layout.activity_uric_acid, null, false, component);
  }

  public static ActivityUricAcidBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUricAcidBinding bind(View view, Object component) {
    // The cast assumes the view came from activity_uric_acid; the layout id tells ViewDataBinding
    // which binding to build.
    return (ActivityUricAcidBinding)bind(component, view, R.layout.activity_uric_acid);
  }
}
