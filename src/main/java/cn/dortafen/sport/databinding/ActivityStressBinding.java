/*
 * Gives typed access to seventeen views of the activity_stress layout through the androidx data
 * binding API. The constructor stores the views a subclass hands it, after ViewDataBinding has
 * initialised with the component, root and field count. ActivityStressBindingImpl locates those
 * views by id and tag and passes them in. The static inflate and bind overloads fill in the
 * default component when none is given, then let ViewDataBinding inflate or wrap a view for
 * R.layout.activity_stress and return it as this type.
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
public abstract class ActivityStressBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final FrameLayout flRootview;

  public final ImageView ivAnextDay;

  public final ImageView ivNodata;

  public final ImageView ivPreDay;

  public final LinearLayout llTime;

  /**
   * The layout's top LinearLayout; the Impl fills it from slot 0 of its bindings array, not from
   * an id.
   */
  public final LinearLayout rootView;

  public final RecyclerView sportRecordRecyView;

  public final RecyclerView topRecycleview;

  public final TextView tvGone;

  public final TextView tvStart;

  /**
   * The five range labels sit in slots 4 to 8 of the Impl's array, ordered One to Five there,
   * while they are declared here in name order.
   */
  public final TextView tvStressRangeFive;

  public final TextView tvStressRangeFour;

  public final TextView tvStressRangeOne;

  public final TextView tvStressRangeThree;

  public final TextView tvStressRangeTwo;

  public final TextView tvTimeTitle;

  /**
   * Parameters run in alphabetical field order, and ActivityStressBindingImpl passes its array
   * slots in exactly this order; swapping two parameters of the same type would still compile but
   * put the wrong view in each field.
   */
  protected ActivityStressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay, ImageView ivNodata,
      ImageView ivPreDay, LinearLayout llTime, LinearLayout rootView,
      RecyclerView sportRecordRecyView, RecyclerView topRecycleview, TextView tvGone,
      TextView tvStart, TextView tvStressRangeFive, TextView tvStressRangeFour,
      TextView tvStressRangeOne, TextView tvStressRangeThree, TextView tvStressRangeTwo,
      TextView tvTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.ivAnextDay = ivAnextDay;
    this.ivNodata = ivNodata;
    this.ivPreDay = ivPreDay;
    this.llTime = llTime;
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
    this.topRecycleview = topRecycleview;
    this.tvGone = tvGone;
    this.tvStart = tvStart;
    this.tvStressRangeFive = tvStressRangeFive;
    this.tvStressRangeFour = tvStressRangeFour;
    this.tvStressRangeOne = tvStressRangeOne;
    this.tvStressRangeThree = tvStressRangeThree;
    this.tvStressRangeTwo = tvStressRangeTwo;
    this.tvTimeTitle = tvTimeTitle;
  }

  /**
   * The common entry point. It chains to the four-argument overload, so both paths build the
   * binding the same way.
   */
  public static ActivityStressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates activity_stress under root, attaching only if attachToRoot is true, and returns the
    // binding ViewDataBinding created for those views.
    return ViewDataBinding.<ActivityStressBinding>inflateInternal(inflater, R.layout.activity_stress, root, attachToRoot, component);
  }

  public static ActivityStressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStressBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with no attachment returns detached views, so layout parameters from a parent
    // are not applied.
    return ViewDataBinding.<ActivityStressBinding>inflateInternal(inflater, R.layout.activity_stress, null, false, component);
  }

  public static ActivityStressBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStressBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from activity_stress; the layout id tells
    // ViewDataBinding which binding to build for it.
    return (ActivityStressBinding)bind(component, view, R.layout.activity_stress);
  }
}
