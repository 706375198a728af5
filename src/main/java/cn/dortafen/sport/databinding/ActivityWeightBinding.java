/*
 * Holds typed references to fifteen views of activity_weight and the static factories that produce
 * a binding for that layout. A concrete subclass supplies the views through the protected
 * constructor. Callers get an instance from an inflate overload, which reaches inflateInternal
 * with R.layout.activity_weight, or from bind for a view already inflated. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
 * Typed references to the views of R.layout.activity_weight: the date header, the weight and rate
 * texts, the target row and the record list.
 */
public abstract class ActivityWeightBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final ImageView ivAnextDay;

  @NonNull
  public final ImageView ivPreDay;

  @NonNull
  public final LinearLayout llTargetManagement;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportRecordRecyView;

  @NonNull
  public final RecyclerView topRecycleview;

  @NonNull
  public final TextView tvGone;

  @NonNull
  public final TextView tvManualInput;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTargetManagement;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvWeight;

  /**
   * Assigns each argument to the field of the same name. Several parameters share a type (three
   * LinearLayouts, two RecyclerViews, two ImageViews, six TextViews), so two swapped arguments
   * still compile but leave those fields on the wrong views.
   */
  protected ActivityWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, ImageView ivAnextDay, ImageView ivPreDay,
      LinearLayout llTargetManagement, LinearLayout llTime, LinearLayout rootView,
      RecyclerView sportRecordRecyView, RecyclerView topRecycleview, TextView tvGone,
      TextView tvManualInput, TextView tvRate, TextView tvTargetManagement, TextView tvTimeTitle,
      TextView tvWeight) {
    // The base constructor runs first, so the view fields are still unset while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.ivAnextDay = ivAnextDay;
    this.ivPreDay = ivPreDay;
    this.llTargetManagement = llTargetManagement;
    this.llTime = llTime;
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
    this.topRecycleview = topRecycleview;
    this.tvGone = tvGone;
    this.tvManualInput = tvManualInput;
    this.tvRate = tvRate;
    this.tvTargetManagement = tvTargetManagement;
    this.tvTimeTitle = tvTimeTitle;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through to the inflation as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWeightBinding>inflateInternal(inflater, R.layout.activity_weight, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller places the returned root view itself.
    return ViewDataBinding.<ActivityWeightBinding>inflateInternal(inflater, R.layout.activity_weight, null, false, component);
  }

  public static ActivityWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that must come from activity_weight; the cast relies on that
    // layout id.
    return (ActivityWeightBinding)bind(component, view, R.layout.activity_weight);
  }
}
