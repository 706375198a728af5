/*
 * Exposes final, non-null references to the views of the background permission layout: six row
 * layouts, the scrolling root and eleven text views. A subclass constructor that has already
 * located them assigns them once. The static inflate and bind overloads hand out instances. Each
 * fills in the default binding component where it is missing and ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.v2_activity_back_ground_permission.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

/**
 * Typed references to the views of R.layout.v2_activity_back_ground_permission: one row per phone
 * setting, each with its text and jump link.
 */
public abstract class V2ActivityBackGroundPermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBackGps;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llLaucher;

  @NonNull
  public final LinearLayout llLockApp;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llPhoneName;

  /**
   * This is a ScrollView, and the subclass fills it from slot 0, which is the layout root itself.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvBackGpsContent;

  @NonNull
  public final TextView tvBackgroundPermissionOtherTitle;

  @NonNull
  public final TextView tvBatteryContent;

  @NonNull
  public final TextView tvJumpBattery;

  @NonNull
  public final TextView tvJumpLauncher;

  @NonNull
  public final TextView tvJumpMessage;

  @NonNull
  public final TextView tvLauncherContent;

  @NonNull
  public final TextView tvLockAppContent;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvPhoneNameContent;

  @NonNull
  public final TextView tvWhyDetail;

  /**
   * Parameters run alphabetically by field name, not in layout order. A subclass must pass the
   * eighteen views in exactly this order. _localFieldCount is forwarded to ViewDataBinding.
   */
  protected V2ActivityBackGroundPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBackGps, LinearLayout llBattery, LinearLayout llLaucher,
      LinearLayout llLockApp, LinearLayout llMessage, LinearLayout llPhoneName,
      ScrollView rootView, TextView tvBackGpsContent, TextView tvBackgroundPermissionOtherTitle,
      TextView tvBatteryContent, TextView tvJumpBattery, TextView tvJumpLauncher,
      TextView tvJumpMessage, TextView tvLauncherContent, TextView tvLockAppContent,
      TextView tvOtherPhone, TextView tvPhoneNameContent, TextView tvWhyDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBackGps = llBackGps;
    this.llBattery = llBattery;
    this.llLaucher = llLaucher;
    this.llLockApp = llLockApp;
    this.llMessage = llMessage;
    this.llPhoneName = llPhoneName;
    this.rootView = rootView;
    this.tvBackGpsContent = tvBackGpsContent;
    this.tvBackgroundPermissionOtherTitle = tvBackgroundPermissionOtherTitle;
    this.tvBatteryContent = tvBatteryContent;
    this.tvJumpBattery = tvJumpBattery;
    this.tvJumpLauncher = tvJumpLauncher;
    this.tvJumpMessage = tvJumpMessage;
    this.tvLauncherContent = tvLauncherContent;
    this.tvLockAppContent = tvLockAppContent;
    this.tvOtherPhone = tvOtherPhone;
    this.tvPhoneNameContent = tvPhoneNameContent;
    this.tvWhyDetail = tvWhyDetail;
  }

  /**
   * Inflates with root as parent. The view is added to root only when attachToRoot is true, and
   * root may be null.
   */
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component as an Object and lets inflateInternal resolve it. The non-deprecated
   * overloads pass DataBindingUtil.getDefaultComponent() here.
   */
  @Deprecated
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityBackGroundPermissionBinding>inflateInternal(inflater, R.layout.v2_activity_back_ground_permission, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must place the returned root in a view tree.
   */
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2ActivityBackGroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityBackGroundPermissionBinding>inflateInternal(inflater, R.layout.v2_activity_back_ground_permission, null, false, component);
  }

  /**
   * view must be the root of a tree inflated from this layout. The binding found for it is cast to
   * this type.
   */
  public static V2ActivityBackGroundPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityBackGroundPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityBackGroundPermissionBinding)bind(component, view, R.layout.v2_activity_back_ground_permission);
  }
}
