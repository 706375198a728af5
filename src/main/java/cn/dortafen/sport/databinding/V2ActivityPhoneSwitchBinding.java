/*
 * Gives typed access to the views of the v2_activity_phone_switch layout: two MyItemView rows, a
 * LinearLayout holding a Switch, a plain marker View and the root LinearLayout. The inflate
 * overloads build a new view tree from that layout, and bind wraps a tree that already exists. The
 * short overloads only forward to the deprecated ones with DataBindingUtil's default component.
 * Every path returns a binding whose final fields were filled once in the constructor, so callers
 * read views from these fields instead of searching the tree.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.ralravik.view.MyItemView;

public abstract class V2ActivityPhoneSwitchBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView authorityManagement;

  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View settingMark;

  @NonNull
  public final Switch swPhone;

  /**
   * Only subclasses call this, passing views already resolved from the tree; _localFieldCount
   * tells the base class how many observable fields to track.
   */
  protected V2ActivityPhoneSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyItemView authorityManagement, MyItemView backgroundPermission, LinearLayout llPhone,
      LinearLayout rootView, View settingMark, Switch swPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorityManagement = authorityManagement;
    this.backgroundPermission = backgroundPermission;
    this.llPhone = llPhone;
    this.rootView = rootView;
    this.settingMark = settingMark;
    this.swPhone = swPhone;
  }

  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding; with attachToRoot false, root
    // only supplies layout parameters and the caller must add the view itself.
    return ViewDataBinding.<V2ActivityPhoneSwitchBinding>inflateInternal(inflater, R.layout.v2_activity_phone_switch, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityPhoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityPhoneSwitchBinding>inflateInternal(inflater, R.layout.v2_activity_phone_switch, null, false, component);
  }

  public static V2ActivityPhoneSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityPhoneSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this same layout; the cast relies on the layout id selecting
    // this binding type.
    return (V2ActivityPhoneSwitchBinding)bind(component, view, R.layout.v2_activity_phone_switch);
  }
}
