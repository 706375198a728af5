/*
 * Declares the typed view holder for the v2_activity_gps_sport_setting layout. It holds a
 * MyItemView, four SwitchButtons and the top LinearLayout as final fields, set once by the
 * subclass constructor. Static factories inflate the layout or bind an existing view, and the
 * overloads without a component add DataBindingUtil's default component before calling
 * ViewDataBinding.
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

import cn.dortafen.sport.R;

import com.ralravik.view.MyItemView;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public abstract class V2ActivityGpsSportSettingBinding extends ViewDataBinding {
  @NonNull
  public final MyItemView backgroundPermission;

  @NonNull
  public final SwitchButton creenAlwaysOn;

  @NonNull
  public final SwitchButton heartRateAlert;

  @NonNull
  public final SwitchButton pauseAuto;

  /**
   * The implementation fills this from slot 0, so it is the layout's top view itself.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton textToSpeech;

  /**
   * Views are stored exactly as passed, so the subclass's arguments must follow this parameter
   * order, not the order of their slots.
   */
  protected V2ActivityGpsSportSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MyItemView backgroundPermission, SwitchButton creenAlwaysOn,
      SwitchButton heartRateAlert, SwitchButton pauseAuto, LinearLayout rootView,
      SwitchButton textToSpeech) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundPermission = backgroundPermission;
    this.creenAlwaysOn = creenAlwaysOn;
    this.heartRateAlert = heartRateAlert;
    this.pauseAuto = pauseAuto;
    this.rootView = rootView;
    this.textToSpeech = textToSpeech;
  }

  /**
   * root is the intended parent, and attachToRoot decides whether the inflated layout is added to
   * it.
   */
  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.v2_activity_gps_sport_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityGpsSportSettingBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport_setting, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.v2_activity_gps_sport_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static V2ActivityGpsSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityGpsSportSettingBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport_setting, null, false, component);
  }

  /**
   * The view is expected to be the root of v2_activity_gps_sport_setting; the result is cast to
   * this type.
   */
  public static V2ActivityGpsSportSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static V2ActivityGpsSportSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (V2ActivityGpsSportSettingBinding)bind(component, view, R.layout.v2_activity_gps_sport_setting);
  }
}
