/*
 * Gives typed, final access to the views with ids in v2_fragment_gps_sport_detail_timer, among
 * them custom views from com.ralravik and an XUI image button, so callers need no findViewById or
 * casts. The constructor fixes the references once, from arguments a subclass passes. The inflate
 * overloads create the tree and binding together, and bind wraps a tree already inflated. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones that name R.layout.v2_fragment_gps_sport_detail_timer.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.ralravik.view.GPSSignLevelView;
import com.ralravik.view.GpsSportTestInterfaceView;
import com.ralravik.view.roundprogressbtn.RoundProgressBtn;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;

/**
 * Typed references to the views of R.layout.v2_fragment_gps_sport_detail_timer: the sport summary,
 * the GPS level and the control buttons.
 */
public abstract class V2FragmentGpsSportDetailTimerBinding extends ViewDataBinding {
  @NonNull
  public final GPSSignLevelView gpsSignLevel;

  @NonNull
  public final GpsSportTestInterfaceView gpsSportTopView;

  @NonNull
  public final LinearLayout llShowLongpressTip;

  /**
   * locked is a RoundProgressBtn, as is stop, while pause, restart, map, unlocked and view are
   * plain ImageViews.
   */
  @NonNull
  public final RoundProgressBtn locked;

  @NonNull
  public final ImageView map;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView restart;

  /**
   * The implementation fills this from slot 0, the layout's top view, and clears its tag.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * An XUIAlphaImageButton, not an ImageView like map, pause and restart.
   */
  @NonNull
  public final XUIAlphaImageButton setting;

  @NonNull
  public final RoundProgressBtn stop;

  @NonNull
  public final TextView tvLongpressTip;

  @NonNull
  public final ImageView unlocked;

  @NonNull
  public final ImageView view;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewCenter;

  /**
   * Parameters follow the fields' name order, not the layout order. Several share ImageView,
   * LinearLayout or RoundProgressBtn, so a shifted argument compiles and puts a view in the wrong
   * field.
   */
  protected V2FragmentGpsSportDetailTimerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GPSSignLevelView gpsSignLevel,
      GpsSportTestInterfaceView gpsSportTopView, LinearLayout llShowLongpressTip,
      RoundProgressBtn locked, ImageView map, ImageView pause, ImageView restart,
      LinearLayout rootView, XUIAlphaImageButton setting, RoundProgressBtn stop,
      TextView tvLongpressTip, ImageView unlocked, ImageView view, View viewCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpsSignLevel = gpsSignLevel;
    this.gpsSportTopView = gpsSportTopView;
    this.llShowLongpressTip = llShowLongpressTip;
    this.locked = locked;
    this.map = map;
    this.pause = pause;
    this.restart = restart;
    this.rootView = rootView;
    this.setting = setting;
    this.stop = stop;
    this.tvLongpressTip = tvLongpressTip;
    this.unlocked = unlocked;
    this.view = view;
    this.viewCenter = viewCenter;
  }

  @NonNull
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2FragmentGpsSportDetailTimerBinding>inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_timer, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentGpsSportDetailTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater drops the top view's layout_* attributes.
    return ViewDataBinding.<V2FragmentGpsSportDetailTimerBinding>inflateInternal(inflater, R.layout.v2_fragment_gps_sport_detail_timer, null, false, component);
  }

  public static V2FragmentGpsSportDetailTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentGpsSportDetailTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of this layout; the cast narrows the ViewDataBinding that bind returns.
    return (V2FragmentGpsSportDetailTimerBinding)bind(component, view, R.layout.v2_fragment_gps_sport_detail_timer);
  }
}
