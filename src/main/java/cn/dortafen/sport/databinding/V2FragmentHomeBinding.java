/*
 * Every view reference is fixed once, in the constructor, from arguments a subclass supplies; the
 * class finds no views itself and holds no other state. Field types decide what callers can do
 * without casts, and several differ from what their name prefixes suggest, as noted on the fields.
 * The inflate overloads create the tree and binding together, and bind wraps a tree already
 * inflated. Both paths reach ViewDataBinding with R.layout.v2_fragment_home, after the overloads
 * without a component fetch DataBindingUtil.getDefaultComponent().
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.google.android.material.appbar.AppBarLayout;
import com.ralravik.view.DinFontTextView;
import com.ralravik.view.HeartRateProgressView;
import com.ralravik.view.HomeStepProgressBar;
import com.ralravik.view.HomeStepProgressBarBg;

/**
 * Typed references to the views of R.layout.v2_fragment_home with an id. Obtain it through inflate
 * or bind.
 */
public abstract class V2FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A FrameLayout, separate from rootView, which is the CoordinatorLayout. The names differ only
   * in case and type, so check which one a change should target.
   */
  @NonNull
  public final FrameLayout flRootview;

  @NonNull
  public final HeartRateProgressView heartRateProgress;

  /**
   * An ImageView, like ivConnect, ivDevStepsIcon, ivLastWorkIcon and ivWeather; these are the only
   * iv fields of that type.
   */
  @NonNull
  public final ImageView ivBannerGame;

  /**
   * A TextView despite its iv prefix, as is every iv…Title field, so setText works on it and
   * setImageResource does not.
   */
  @NonNull
  public final TextView ivBloodFatTitle;

  @NonNull
  public final ImageView ivConnect;

  /**
   * Unlike the ivHome…Icon fields, this one is an ImageView, so images can be set on it directly.
   */
  @NonNull
  public final ImageView ivDevStepsIcon;

  /**
   * Declared as plain View, like every ivHome…Icon field and ivHomeHeartrate; setting an image on
   * it needs a cast.
   */
  @NonNull
  public final View ivHomeBloodOxygenIcon;

  @NonNull
  public final TextView ivHomeBloodOxygenTitle;

  @NonNull
  public final View ivHomeBloodSugarIcon;

  @NonNull
  public final TextView ivHomeBloodSugarTitle;

  @NonNull
  public final View ivHomeEcgIcon;

  @NonNull
  public final TextView ivHomeEcgTitle;

  @NonNull
  public final View ivHomeHeartrate;

  @NonNull
  public final View ivHomeMmhgIcon;

  @NonNull
  public final TextView ivHomeMmhgTitle;

  @NonNull
  public final View ivHomeSleepIcon;

  @NonNull
  public final View ivHomeTemperatureIcon;

  @NonNull
  public final TextView ivHomeTemperatureTitle;

  @NonNull
  public final ImageView ivLastWorkIcon;

  @NonNull
  public final TextView ivStressTitle;

  @NonNull
  public final TextView ivUricAcidTitle;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView ivWeightTitle;

  @NonNull
  public final LinearLayout linearWeather;

  /**
   * A LinearLayout despite the rl prefix; every rl field except rlGame has this type.
   */
  @NonNull
  public final LinearLayout rlBloodFat;

  @NonNull
  public final LinearLayout rlBloodOxygen;

  @NonNull
  public final LinearLayout rlBloodPressure;

  @NonNull
  public final LinearLayout rlBloodSugar;

  @NonNull
  public final LinearLayout rlBluetoothStatus;

  @NonNull
  public final LinearLayout rlEcg;

  /**
   * The only rl field that is a RelativeLayout, so views placed in it use
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout rlGame;

  @NonNull
  public final LinearLayout rlHeart;

  @NonNull
  public final LinearLayout rlLastWork;

  @NonNull
  public final LinearLayout rlSleep;

  @NonNull
  public final LinearLayout rlStress;

  @NonNull
  public final LinearLayout rlTemperature;

  @NonNull
  public final LinearLayout rlTopDetailInfo;

  @NonNull
  public final LinearLayout rlUricAcid;

  @NonNull
  public final LinearLayout rlWeight;

  /**
   * The CoordinatorLayout field; ViewDataBinding.getRoot() separately returns the _root given to
   * the constructor.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A HomeStepProgressBar. The next field, stepProgressBarBg, has the separate class
   * HomeStepProgressBarBg, so swapping the two in the constructor fails to compile.
   */
  @NonNull
  public final HomeStepProgressBar stepProgressBar;

  @NonNull
  public final HomeStepProgressBarBg stepProgressBarBg;

  /**
   * A DinFontTextView, as is tvActivityTimeMin, while tvActivityTimeHourUtil and
   * tvActivityTimeMinUtil are plain TextView. Methods specific to DinFontTextView exist only on
   * the first pair.
   */
  @NonNull
  public final DinFontTextView tvActivityTime;

  @NonNull
  public final TextView tvActivityTimeHourUtil;

  @NonNull
  public final DinFontTextView tvActivityTimeMin;

  @NonNull
  public final TextView tvActivityTimeMinUtil;

  /**
   * tvBloodOxygenTime and tvBloodSugarTime are plain TextView, unlike tvHomeBloodOxygen and
   * tvHomeBloodSugar, which are DinFontTextView.
   */
  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBloodSugarTime;

  @NonNull
  public final TextView tvBluetoothStatus;

  /**
   * A DinFontTextView, like tvDevSteps and tvDistance; tvDevStepsTitle and tvDistanceUtil beside
   * them are plain TextView.
   */
  @NonNull
  public final DinFontTextView tvBurned;

  @NonNull
  public final DinFontTextView tvDevSteps;

  @NonNull
  public final TextView tvDevStepsTitle;

  @NonNull
  public final DinFontTextView tvDistance;

  @NonNull
  public final TextView tvDistanceUtil;

  @NonNull
  public final TextView tvEcgTime;

  /**
   * A DinFontTextView; tvHeartRateTime and tvHeartRateTitle are plain TextView.
   */
  @NonNull
  public final DinFontTextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvHeartRateTitle;

  /**
   * Every tvHome field without a Time, Title or Util suffix is a DinFontTextView, including
   * tvHomeSleepMin; the suffixed ones are plain TextView.
   */
  @NonNull
  public final DinFontTextView tvHomeBloodFat;

  @NonNull
  public final TextView tvHomeBloodFatTime;

  @NonNull
  public final DinFontTextView tvHomeBloodOxygen;

  @NonNull
  public final DinFontTextView tvHomeBloodSugar;

  @NonNull
  public final DinFontTextView tvHomeEcg;

  @NonNull
  public final DinFontTextView tvHomeMmhg;

  @NonNull
  public final DinFontTextView tvHomeSleep;

  @NonNull
  public final DinFontTextView tvHomeSleepMin;

  @NonNull
  public final TextView tvHomeSleepMinUtil;

  @NonNull
  public final TextView tvHomeSleepTitle;

  @NonNull
  public final TextView tvHomeSleepUtil;

  @NonNull
  public final DinFontTextView tvHomeStress;

  @NonNull
  public final TextView tvHomeStressTime;

  @NonNull
  public final DinFontTextView tvHomeTemperature;

  @NonNull
  public final DinFontTextView tvHomeUricAcid;

  @NonNull
  public final TextView tvHomeUricAcidTime;

  @NonNull
  public final DinFontTextView tvHomeWeight;

  @NonNull
  public final TextView tvHomeWeightTime;

  /**
   * Note the capital W here against the lowercase w in the tvLastworkout… fields; references must
   * match each spelling exactly.
   */
  @NonNull
  public final TextView tvLastWorkoutShowLastTime;

  /**
   * The tvLastworkout fields are DinFontTextView, except tvLastworkoutPaceTitle, which is a plain
   * TextView.
   */
  @NonNull
  public final DinFontTextView tvLastworkoutBurned;

  /**
   * The name is spelled tvLastworkoutDistanse; code must use it as written.
   */
  @NonNull
  public final DinFontTextView tvLastworkoutDistanse;

  @NonNull
  public final DinFontTextView tvLastworkoutPace;

  @NonNull
  public final TextView tvLastworkoutPaceTitle;

  @NonNull
  public final DinFontTextView tvLastworkoutTime;

  @NonNull
  public final DinFontTextView tvLastworkoutTimeMinute;

  /**
   * tvMmhgTime through tvTitleLastworkoutTime are all plain TextView.
   */
  @NonNull
  public final TextView tvMmhgTime;

  @NonNull
  public final TextView tvMoreGame;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvTemperatureTime;

  @NonNull
  public final TextView tvTitleActivityTime;

  @NonNull
  public final TextView tvTitleBurned;

  @NonNull
  public final TextView tvTitleDistance;

  @NonNull
  public final TextView tvTitleLastworkout;

  @NonNull
  public final TextView tvTitleLastworkoutBurned;

  @NonNull
  public final TextView tvTitleLastworkoutTime;

  /**
   * A DinFontTextView, while ivWeather is an ImageView and linearWeather a LinearLayout.
   */
  @NonNull
  public final DinFontTextView tvWeather;

  /**
   * Takes one view per field, in the same order as the field declarations, and assigns each to the
   * field of the same name. Many parameters share a type such as TextView, LinearLayout or View,
   * so a subclass that shifts one argument still compiles and binds views to the wrong fields.
   * Keep both lists in step when adding a view.
   */
  protected V2FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout flRootview, HeartRateProgressView heartRateProgress,
      ImageView ivBannerGame, TextView ivBloodFatTitle, ImageView ivConnect,
      ImageView ivDevStepsIcon, View ivHomeBloodOxygenIcon, TextView ivHomeBloodOxygenTitle,
      View ivHomeBloodSugarIcon, TextView ivHomeBloodSugarTitle, View ivHomeEcgIcon,
      TextView ivHomeEcgTitle, View ivHomeHeartrate, View ivHomeMmhgIcon, TextView ivHomeMmhgTitle,
      View ivHomeSleepIcon, View ivHomeTemperatureIcon, TextView ivHomeTemperatureTitle,
      ImageView ivLastWorkIcon, TextView ivStressTitle, TextView ivUricAcidTitle,
      ImageView ivWeather, TextView ivWeightTitle, LinearLayout linearWeather,
      LinearLayout rlBloodFat, LinearLayout rlBloodOxygen, LinearLayout rlBloodPressure,
      LinearLayout rlBloodSugar, LinearLayout rlBluetoothStatus, LinearLayout rlEcg,
      RelativeLayout rlGame, LinearLayout rlHeart, LinearLayout rlLastWork, LinearLayout rlSleep,
      LinearLayout rlStress, LinearLayout rlTemperature, LinearLayout rlTopDetailInfo,
      LinearLayout rlUricAcid, LinearLayout rlWeight, CoordinatorLayout rootView,
      HomeStepProgressBar stepProgressBar, HomeStepProgressBarBg stepProgressBarBg,
      DinFontTextView tvActivityTime, TextView tvActivityTimeHourUtil,
      DinFontTextView tvActivityTimeMin, TextView tvActivityTimeMinUtil,
      TextView tvBloodOxygenTime, TextView tvBloodSugarTime, TextView tvBluetoothStatus,
      DinFontTextView tvBurned, DinFontTextView tvDevSteps, TextView tvDevStepsTitle,
      DinFontTextView tvDistance, TextView tvDistanceUtil, TextView tvEcgTime,
      DinFontTextView tvHeartRate, TextView tvHeartRateTime, TextView tvHeartRateTitle,
      DinFontTextView tvHomeBloodFat, TextView tvHomeBloodFatTime,
      DinFontTextView tvHomeBloodOxygen, DinFontTextView tvHomeBloodSugar,
      DinFontTextView tvHomeEcg, DinFontTextView tvHomeMmhg, DinFontTextView tvHomeSleep,
      DinFontTextView tvHomeSleepMin, TextView tvHomeSleepMinUtil, TextView tvHomeSleepTitle,
      TextView tvHomeSleepUtil, DinFontTextView tvHomeStress, TextView tvHomeStressTime,
      DinFontTextView tvHomeTemperature, DinFontTextView tvHomeUricAcid,
      TextView tvHomeUricAcidTime, DinFontTextView tvHomeWeight, TextView tvHomeWeightTime,
      TextView tvLastWorkoutShowLastTime, DinFontTextView tvLastworkoutBurned,
      DinFontTextView tvLastworkoutDistanse, DinFontTextView tvLastworkoutPace,
      TextView tvLastworkoutPaceTitle, DinFontTextView tvLastworkoutTime,
      DinFontTextView tvLastworkoutTimeMinute, TextView tvMmhgTime, TextView tvMoreGame,
      TextView tvSleepTime, TextView tvTemperatureTime, TextView tvTitleActivityTime,
      TextView tvTitleBurned, TextView tvTitleDistance, TextView tvTitleLastworkout,
      TextView tvTitleLastworkoutBurned, TextView tvTitleLastworkoutTime,
      DinFontTextView tvWeather) {
    // _localFieldCount passes to ViewDataBinding unchanged; it counts the observable fields the
    // subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.flRootview = flRootview;
    this.heartRateProgress = heartRateProgress;
    this.ivBannerGame = ivBannerGame;
    this.ivBloodFatTitle = ivBloodFatTitle;
    this.ivConnect = ivConnect;
    this.ivDevStepsIcon = ivDevStepsIcon;
    this.ivHomeBloodOxygenIcon = ivHomeBloodOxygenIcon;
    this.ivHomeBloodOxygenTitle = ivHomeBloodOxygenTitle;
    this.ivHomeBloodSugarIcon = ivHomeBloodSugarIcon;
    this.ivHomeBloodSugarTitle = ivHomeBloodSugarTitle;
    this.ivHomeEcgIcon = ivHomeEcgIcon;
    this.ivHomeEcgTitle = ivHomeEcgTitle;
    this.ivHomeHeartrate = ivHomeHeartrate;
    this.ivHomeMmhgIcon = ivHomeMmhgIcon;
    this.ivHomeMmhgTitle = ivHomeMmhgTitle;
    this.ivHomeSleepIcon = ivHomeSleepIcon;
    this.ivHomeTemperatureIcon = ivHomeTemperatureIcon;
    this.ivHomeTemperatureTitle = ivHomeTemperatureTitle;
    this.ivLastWorkIcon = ivLastWorkIcon;
    this.ivStressTitle = ivStressTitle;
    this.ivUricAcidTitle = ivUricAcidTitle;
    this.ivWeather = ivWeather;
    this.ivWeightTitle = ivWeightTitle;
    this.linearWeather = linearWeather;
    this.rlBloodFat = rlBloodFat;
    this.rlBloodOxygen = rlBloodOxygen;
    this.rlBloodPressure = rlBloodPressure;
    this.rlBloodSugar = rlBloodSugar;
    this.rlBluetoothStatus = rlBluetoothStatus;
    this.rlEcg = rlEcg;
    this.rlGame = rlGame;
    this.rlHeart = rlHeart;
    this.rlLastWork = rlLastWork;
    this.rlSleep = rlSleep;
    this.rlStress = rlStress;
    this.rlTemperature = rlTemperature;
    this.rlTopDetailInfo = rlTopDetailInfo;
    this.rlUricAcid = rlUricAcid;
    this.rlWeight = rlWeight;
    this.rootView = rootView;
    this.stepProgressBar = stepProgressBar;
    this.stepProgressBarBg = stepProgressBarBg;
    this.tvActivityTime = tvActivityTime;
    this.tvActivityTimeHourUtil = tvActivityTimeHourUtil;
    this.tvActivityTimeMin = tvActivityTimeMin;
    this.tvActivityTimeMinUtil = tvActivityTimeMinUtil;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBloodSugarTime = tvBloodSugarTime;
    this.tvBluetoothStatus = tvBluetoothStatus;
    this.tvBurned = tvBurned;
    this.tvDevSteps = tvDevSteps;
    this.tvDevStepsTitle = tvDevStepsTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceUtil = tvDistanceUtil;
    this.tvEcgTime = tvEcgTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvHomeBloodFat = tvHomeBloodFat;
    this.tvHomeBloodFatTime = tvHomeBloodFatTime;
    this.tvHomeBloodOxygen = tvHomeBloodOxygen;
    this.tvHomeBloodSugar = tvHomeBloodSugar;
    this.tvHomeEcg = tvHomeEcg;
    this.tvHomeMmhg = tvHomeMmhg;
    this.tvHomeSleep = tvHomeSleep;
    this.tvHomeSleepMin = tvHomeSleepMin;
    this.tvHomeSleepMinUtil = tvHomeSleepMinUtil;
    this.tvHomeSleepTitle = tvHomeSleepTitle;
    this.tvHomeSleepUtil = tvHomeSleepUtil;
    this.tvHomeStress = tvHomeStress;
    this.tvHomeStressTime = tvHomeStressTime;
    this.tvHomeTemperature = tvHomeTemperature;
    this.tvHomeUricAcid = tvHomeUricAcid;
    this.tvHomeUricAcidTime = tvHomeUricAcidTime;
    this.tvHomeWeight = tvHomeWeight;
    this.tvHomeWeightTime = tvHomeWeightTime;
    this.tvLastWorkoutShowLastTime = tvLastWorkoutShowLastTime;
    this.tvLastworkoutBurned = tvLastworkoutBurned;
    this.tvLastworkoutDistanse = tvLastworkoutDistanse;
    this.tvLastworkoutPace = tvLastworkoutPace;
    this.tvLastworkoutPaceTitle = tvLastworkoutPaceTitle;
    this.tvLastworkoutTime = tvLastworkoutTime;
    this.tvLastworkoutTimeMinute = tvLastworkoutTimeMinute;
    this.tvMmhgTime = tvMmhgTime;
    this.tvMoreGame = tvMoreGame;
    this.tvSleepTime = tvSleepTime;
    this.tvTemperatureTime = tvTemperatureTime;
    this.tvTitleActivityTime = tvTitleActivityTime;
    this.tvTitleBurned = tvTitleBurned;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleLastworkout = tvTitleLastworkout;
    this.tvTitleLastworkoutBurned = tvTitleLastworkoutBurned;
    this.tvTitleLastworkoutTime = tvTitleLastworkoutTime;
    this.tvWeather = tvWeather;
  }

  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, a non-null root lends only its layout
    // parameters and the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal goes through DataBindingUtil, which inflates R.layout.v2_fragment_home and
    // returns its binding; if attachToRoot is true, the tree is also added to root.
    return ViewDataBinding.<V2FragmentHomeBinding>inflateInternal(inflater, R.layout.v2_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as giving no parent: the view comes back detached, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static V2FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater drops the layout_* attributes of the top view; the code
    // that attaches it sets the parameters.
    return ViewDataBinding.<V2FragmentHomeBinding>inflateInternal(inflater, R.layout.v2_fragment_home, null, false, component);
  }

  public static V2FragmentHomeBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves to ViewDataBinding's static bind with this layout id. The cast narrows its
    // general result, so the view should be this layout's root.
    return (V2FragmentHomeBinding)bind(component, view, R.layout.v2_fragment_home);
  }
}
