/*
 * Declares the single view reference of the v2_activity_countbackwords layout, a DinFontTextView
 * named tvNumber, and the static ways to create the binding. The inflate overloads call
 * inflateInternal with this layout id, and the bind overloads call the superclass bind with it.
 * Any overload without a component argument falls back to DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.ralravik.view.DinFontTextView;

/**
 * The tvNumber field is final and assigned once, so it always refers to the view from the tree
 * this binding was made for.
 */
public abstract class V2ActivityCountbackwordsBinding extends ViewDataBinding {
  @NonNull
  public final DinFontTextView tvNumber;

  /**
   * The _localFieldCount argument is the number of observable fields the superclass tracks for a
   * subclass.
   */
  protected V2ActivityCountbackwordsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DinFontTextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNumber = tvNumber;
  }

  /**
   * A non-null root provides layout params, and attachToRoot set to true also adds the tree to it.
   */
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes unchanged to inflateInternal, and null is accepted.
   */
  @Deprecated
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityCountbackwordsBinding>inflateInternal(inflater, R.layout.v2_activity_countbackwords, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout params yet.
   */
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This behaves like the four-argument form with a null root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static V2ActivityCountbackwordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityCountbackwordsBinding>inflateInternal(inflater, R.layout.v2_activity_countbackwords, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static V2ActivityCountbackwordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass result is cast to this type, so the view must belong to this layout.
   */
  @Deprecated
  public static V2ActivityCountbackwordsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityCountbackwordsBinding)bind(component, view, R.layout.v2_activity_countbackwords);
  }
}
