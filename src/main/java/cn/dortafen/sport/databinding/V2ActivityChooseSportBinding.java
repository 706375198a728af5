/*
 * Declares the two view references of the v2_activity_choose_sport layout, a root LinearLayout and
 * a RecyclerView, along with the static ways to create or attach the binding. The inflate
 * overloads reach inflateInternal and the bind overloads reach the superclass bind, both with this
 * layout id. Any overload lacking a component argument uses DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortafen.sport.R;

/**
 * The fields are final and set once in the constructor, so they keep pointing at the views of the
 * tree this binding was made from.
 */
public abstract class V2ActivityChooseSportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView sportRecordRecyView;

  /**
   * A subclass passes rootView before sportRecordRecyView, following field-name order.
   */
  protected V2ActivityChooseSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootView, RecyclerView sportRecordRecyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.sportRecordRecyView = sportRecordRecyView;
  }

  /**
   * A non-null root supplies layout params, and attachToRoot set to true also adds the tree to it.
   */
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through unchanged to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityChooseSportBinding>inflateInternal(inflater, R.layout.v2_activity_choose_sport, root, attachToRoot, component);
  }

  /**
   * With no parent, the root gets no container layout params.
   */
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This matches the four-argument form with a null root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static V2ActivityChooseSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityChooseSportBinding>inflateInternal(inflater, R.layout.v2_activity_choose_sport, null, false, component);
  }

  /**
   * The view has to be the root of a tree inflated from this layout.
   */
  public static V2ActivityChooseSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass result is cast to this type, so it must be a binding for this layout.
   */
  @Deprecated
  public static V2ActivityChooseSportBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityChooseSportBinding)bind(component, view, R.layout.v2_activity_choose_sport);
  }
}
