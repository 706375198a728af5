/*
 * Declares the typed view holder for the v2_fragment_equipment layout, with forty-four final
 * fields, one per view the layout exposes, including its CoordinatorLayout root. Callers obtain it
 * through the inflate and bind factories, which always pass R.layout.v2_fragment_equipment to the
 * data binding runtime. The runtime returns the concrete binding for that layout, such as
 * V2FragmentEquipmentBindingImpl, which looks the views up and hands them to the constructor here.
 * Field names are the camelCase form of the layout ids, e.g. R.id.tv_binded_devicename becomes
 * tvBindedDevicename, so renaming an id in the layout renames the field.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;
import com.ralravik.view.MyItemView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

/**
 * Abstract, so instances come only from inflate or bind.
 */
public abstract class V2FragmentEquipmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final MyItemView alarmSetting;

  /**
   * The top AppBarLayout, mapped from slot 1 in the Impl table.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyItemView appNotification;

  @NonNull
  public final MyItemView applicationSettings;

  @NonNull
  public final MyItemView automaticHeartMonitoring;

  @NonNull
  public final MyItemView backgroundPermission;

  /**
   * batteryPb and tvBatteryValue are separate views; nothing in this class keeps their contents in
   * step.
   */
  @NonNull
  public final ProgressBar batteryPb;

  /**
   * Typed as the library's XUIAlphaTextView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final XUIAlphaTextView btnUnbind;

  @NonNull
  public final MyItemView businessCard;

  @NonNull
  public final MyItemView contactPerson;

  @NonNull
  public final MyItemView customWatchFace;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView deviceIconBg;

  @NonNull
  public final LinearLayout deviceState;

  @NonNull
  public final MyItemView deviceUpdate;

  @NonNull
  public final MyItemView drinkRemind;

  @NonNull
  public final MyItemView findBracelet;

  @NonNull
  public final FrameLayout flDevice;

  /**
   * A LinearLayout despite the fl prefix. Go by the declared type when casting or adding children.
   */
  @NonNull
  public final LinearLayout flRootview;

  @NonNull
  public final MyItemView health;

  @NonNull
  public final MyItemView liftWristBright;

  @NonNull
  public final LinearLayout llDeviceDes;

  @NonNull
  public final MyItemView markRemind;

  @NonNull
  public final MyItemView medicne;

  @NonNull
  public final MyItemView menstrualCycle;

  @NonNull
  public final TextView mtu;

  @NonNull
  public final MyItemView musicControl;

  @NonNull
  public final MyItemView notDisturb;

  @NonNull
  public final MyItemView nucleic;

  @NonNull
  public final MyItemView phoneCall;

  /**
   * The layout's outermost view, read from slot 0 by the Impl. Unlike the connect-bt binding, the
   * root is therefore reachable through a public field.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MyItemView settingLong;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View settingMark;

  @NonNull
  public final MyItemView sosSetting;

  @NonNull
  public final MyItemView takePhoto;

  @NonNull
  public final MyItemView temperatureSetting;

  @NonNull
  public final MyItemView timeFormat;

  @NonNull
  public final TextView tvBatteryValue;

  @NonNull
  public final TextView tvBindedDevicename;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final MyItemView wallet;

  @NonNull
  public final MyItemView watchFace;

  @NonNull
  public final MyItemView weatherSetting;

  protected V2FragmentEquipmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addDevice, MyItemView alarmSetting, AppBarLayout appBar,
      MyItemView appNotification, MyItemView applicationSettings,
      MyItemView automaticHeartMonitoring, MyItemView backgroundPermission, ProgressBar batteryPb,
      XUIAlphaTextView btnUnbind, MyItemView businessCard, MyItemView contactPerson,
      MyItemView customWatchFace, ImageView deviceIcon, ImageView deviceIconBg,
      LinearLayout deviceState, MyItemView deviceUpdate, MyItemView drinkRemind,
      MyItemView findBracelet, FrameLayout flDevice, LinearLayout flRootview, MyItemView health,
      MyItemView liftWristBright, LinearLayout llDeviceDes, MyItemView markRemind,
      MyItemView medicne, MyItemView menstrualCycle, TextView mtu, MyItemView musicControl,
      MyItemView notDisturb, MyItemView nucleic, MyItemView phoneCall, CoordinatorLayout rootView,
      MyItemView settingLong, View settingMark, MyItemView sosSetting, MyItemView takePhoto,
      MyItemView temperatureSetting, MyItemView timeFormat, TextView tvBatteryValue,
      TextView tvBindedDevicename, TextView tvState, MyItemView wallet, MyItemView watchFace,
      MyItemView weatherSetting) {
    // The 0 passed by the Impl arrives here as _localFieldCount, meaning there are no observable
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addDevice = addDevice;
    this.alarmSetting = alarmSetting;
    this.appBar = appBar;
    this.appNotification = appNotification;
    this.applicationSettings = applicationSettings;
    this.automaticHeartMonitoring = automaticHeartMonitoring;
    this.backgroundPermission = backgroundPermission;
    this.batteryPb = batteryPb;
    this.btnUnbind = btnUnbind;
    this.businessCard = businessCard;
    this.contactPerson = contactPerson;
    this.customWatchFace = customWatchFace;
    this.deviceIcon = deviceIcon;
    this.deviceIconBg = deviceIconBg;
    this.deviceState = deviceState;
    this.deviceUpdate = deviceUpdate;
    this.drinkRemind = drinkRemind;
    this.findBracelet = findBracelet;
    this.flDevice = flDevice;
    this.flRootview = flRootview;
    this.health = health;
    this.liftWristBright = liftWristBright;
    this.llDeviceDes = llDeviceDes;
    this.markRemind = markRemind;
    this.medicne = medicne;
    this.menstrualCycle = menstrualCycle;
    this.mtu = mtu;
    this.musicControl = musicControl;
    this.notDisturb = notDisturb;
    this.nucleic = nucleic;
    this.phoneCall = phoneCall;
    this.rootView = rootView;
    this.settingLong = settingLong;
    this.settingMark = settingMark;
    this.sosSetting = sosSetting;
    this.takePhoto = takePhoto;
    this.temperatureSetting = temperatureSetting;
    this.timeFormat = timeFormat;
    this.tvBatteryValue = tvBatteryValue;
    this.tvBindedDevicename = tvBindedDevicename;
    this.tvState = tvState;
    this.wallet = wallet;
    this.watchFace = watchFace;
    this.weatherSetting = weatherSetting;
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated CoordinatorLayout is added under root; otherwise root,
    // if non-null, only supplies layout params.
    return ViewDataBinding.<V2FragmentEquipmentBinding>inflateInternal(inflater, R.layout.v2_fragment_equipment, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2FragmentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached root that the caller must place in a hierarchy.
    return ViewDataBinding.<V2FragmentEquipmentBinding>inflateInternal(inflater, R.layout.v2_fragment_equipment, null, false, component);
  }

  public static V2FragmentEquipmentBinding bind(@NonNull View view) {
    // Wraps an already inflated v2_fragment_equipment root without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentEquipmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because this exact layout id is passed to the runtime.
    return (V2FragmentEquipmentBinding)bind(component, view, R.layout.v2_fragment_equipment);
  }
}
