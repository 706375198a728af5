/*
 * Gives typed access to the views of the v2_activity_photo1 layout: a retry Button, two
 * LinearLayouts, and a RecyclerView together with a SmartRefreshLayout under a root LinearLayout.
 * The inflate overloads create the tree from the layout and bind wraps one that is already
 * inflated; the overloads without a component forward to the deprecated ones using
 * DataBindingUtil's default component. All of them end in a binding whose final fields the
 * constructor fills once, so the views can be read directly.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class V2ActivityPhoto1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rootView;

  /**
   * Subclass-only constructor; each view argument is stored as given, and _localFieldCount goes to
   * the base class for observable-field tracking.
   */
  protected V2ActivityPhoto1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRetry, LinearLayout llData, LinearLayout llNoData, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRetry = btnRetry;
    this.llData = llData;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<V2ActivityPhoto1Binding>inflateInternal(inflater, R.layout.v2_activity_photo1, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityPhoto1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root is detached and has no container layout parameters
    // until the caller adds it.
    return ViewDataBinding.<V2ActivityPhoto1Binding>inflateInternal(inflater, R.layout.v2_activity_photo1, null, false, component);
  }

  public static V2ActivityPhoto1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityPhoto1Binding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree; the cast is valid only for a view inflated from v2_activity_photo1.
    return (V2ActivityPhoto1Binding)bind(component, view, R.layout.v2_activity_photo1);
  }
}
