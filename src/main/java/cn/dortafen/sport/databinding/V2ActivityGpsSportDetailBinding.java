/*
 * Holds public final references to the many views of the v2_activity_gps_sport_detail layout and
 * the static methods that create or find the binding. Inflating lets the data binding runtime
 * build the concrete subclass registered for the layout, which locates each view and passes it to
 * the constructor in alphabetical field order. Calling bind wraps a view tree that was inflated
 * earlier from the same layout. Overloads without a component argument look up DataBindingUtil's
 * default component and delegate, so inflation and lookup each go through one library call keyed
 * by R.layout.v2_activity_gps_sport_detail.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.ralravik.view.DinFontTextView;
import com.ralravik.view.gpssportdetailview.GpsSportDetailSummaryView;
import com.ralravik.view.paceview.GpsPaceView;
import com.talsaro.v2.gps.map.MapLayout;

/**
 * Callers read the fields only after inflate or bind returns; every field is final and assigned
 * once in the constructor.
 */
public abstract class V2ActivityGpsSportDetailBinding extends ViewDataBinding {
  /**
   * LineChart and PieChart come from the MPAndroidChart library; the layout declares four
   * LineChart fields and one PieChart field.
   */
  @NonNull
  public final LineChart cadenceLineChart;

  @NonNull
  public final FrameLayout flLinechart;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final FrameLayout flPace;

  @NonNull
  public final GpsPaceView gpsPaceView;

  @NonNull
  public final TextView gpsSignLevel;

  @NonNull
  public final GpsSportDetailSummaryView gpsSummaryView;

  @NonNull
  public final PieChart heartPieChart;

  @NonNull
  public final LineChart homeLineChart;

  /**
   * Typed as a plain View, so callers must cast before using any subclass method.
   */
  @NonNull
  public final View includeTitleBar;

  /**
   * The five ivCicleBgLevel fields, the five tvResultLevel fields and the five tvTitleLevel fields
   * form parallel sets numbered 1 to 5.
   */
  @NonNull
  public final ImageView ivCicleBgLevel1;

  @NonNull
  public final ImageView ivCicleBgLevel2;

  @NonNull
  public final ImageView ivCicleBgLevel3;

  @NonNull
  public final ImageView ivCicleBgLevel4;

  @NonNull
  public final ImageView ivCicleBgLevel5;

  @NonNull
  public final ImageView ivSpeedLine;

  /**
   * length and tvStartTime are DinFontTextView fields; the other text fields are plain TextView.
   */
  @NonNull
  public final DinFontTextView length;

  @NonNull
  public final MapLayout mapLayout;

  /**
   * Also a plain View, like includeTitleBar.
   */
  @NonNull
  public final View mapViewBg;

  @NonNull
  public final LineChart paceLineChart;

  /**
   * Four of these RelativeLayout fields, for cadence, heart, pace and stride, are matched by
   * TextView fields named with the same word for average, maximum, no-data, title and unit.
   */
  @NonNull
  public final RelativeLayout rlCadenceView;

  @NonNull
  public final RelativeLayout rlHeartView;

  @NonNull
  public final RelativeLayout rlLength;

  @NonNull
  public final RelativeLayout rlPaceView;

  @NonNull
  public final RelativeLayout rlStrideView;

  /**
   * The root of the layout, which the runtime tags with the binding so that bind on this view
   * finds it again.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LineChart strideLineChart;

  /**
   * Of the TextView fields, the average and maximum fields come in parallel sets for cadence,
   * heart, pace and stride.
   */
  @NonNull
  public final TextView tvAvgCadenceNum;

  @NonNull
  public final TextView tvAvgHeartNum;

  @NonNull
  public final TextView tvAvgPaceNum;

  @NonNull
  public final TextView tvAvgStrideNum;

  @NonNull
  public final TextView tvCadenceNoData;

  @NonNull
  public final TextView tvCadenceTitle;

  @NonNull
  public final TextView tvCadenceUnit;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvHeartNoData;

  @NonNull
  public final TextView tvHeartRateTitle;

  @NonNull
  public final TextView tvHeartRateUnit;

  @NonNull
  public final TextView tvMaxCadenceNum;

  @NonNull
  public final TextView tvMaxHeartNum;

  @NonNull
  public final TextView tvMaxPaceNum;

  @NonNull
  public final TextView tvMaxStrideNum;

  @NonNull
  public final TextView tvPaceNoData;

  @NonNull
  public final TextView tvPaceTitle;

  @NonNull
  public final TextView tvPaceUnit;

  @NonNull
  public final TextView tvResultLevel1;

  @NonNull
  public final TextView tvResultLevel2;

  @NonNull
  public final TextView tvResultLevel3;

  @NonNull
  public final TextView tvResultLevel4;

  @NonNull
  public final TextView tvResultLevel5;

  @NonNull
  public final DinFontTextView tvStartTime;

  @NonNull
  public final TextView tvStrideNoData;

  @NonNull
  public final TextView tvStrideTitle;

  @NonNull
  public final TextView tvStrideUnit;

  @NonNull
  public final TextView tvTitleLevel1;

  @NonNull
  public final TextView tvTitleLevel2;

  @NonNull
  public final TextView tvTitleLevel3;

  @NonNull
  public final TextView tvTitleLevel4;

  @NonNull
  public final TextView tvTitleLevel5;

  /**
   * Takes the component, the root view, the number of observable fields to track and then one
   * parameter per field in alphabetical order; a mismatch between this order and the subclass's
   * casts would put a view in the wrong field or fail the cast.
   */
  protected V2ActivityGpsSportDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LineChart cadenceLineChart, FrameLayout flLinechart, FrameLayout flMap,
      FrameLayout flPace, GpsPaceView gpsPaceView, TextView gpsSignLevel,
      GpsSportDetailSummaryView gpsSummaryView, PieChart heartPieChart, LineChart homeLineChart,
      View includeTitleBar, ImageView ivCicleBgLevel1, ImageView ivCicleBgLevel2,
      ImageView ivCicleBgLevel3, ImageView ivCicleBgLevel4, ImageView ivCicleBgLevel5,
      ImageView ivSpeedLine, DinFontTextView length, MapLayout mapLayout, View mapViewBg,
      LineChart paceLineChart, RelativeLayout rlCadenceView, RelativeLayout rlHeartView,
      RelativeLayout rlLength, RelativeLayout rlPaceView, RelativeLayout rlStrideView,
      LinearLayout rootView, ScrollView scrollView, LineChart strideLineChart,
      TextView tvAvgCadenceNum, TextView tvAvgHeartNum, TextView tvAvgPaceNum,
      TextView tvAvgStrideNum, TextView tvCadenceNoData, TextView tvCadenceTitle,
      TextView tvCadenceUnit, TextView tvDistanceUnit, TextView tvHeartNoData,
      TextView tvHeartRateTitle, TextView tvHeartRateUnit, TextView tvMaxCadenceNum,
      TextView tvMaxHeartNum, TextView tvMaxPaceNum, TextView tvMaxStrideNum,
      TextView tvPaceNoData, TextView tvPaceTitle, TextView tvPaceUnit, TextView tvResultLevel1,
      TextView tvResultLevel2, TextView tvResultLevel3, TextView tvResultLevel4,
      TextView tvResultLevel5, DinFontTextView tvStartTime, TextView tvStrideNoData,
      TextView tvStrideTitle, TextView tvStrideUnit, TextView tvTitleLevel1, TextView tvTitleLevel2,
      TextView tvTitleLevel3, TextView tvTitleLevel4, TextView tvTitleLevel5) {
    // The base class must be set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one parameter into the field of the same name; none is checked for
    // null here.
    this.cadenceLineChart = cadenceLineChart;
    this.flLinechart = flLinechart;
    this.flMap = flMap;
    this.flPace = flPace;
    this.gpsPaceView = gpsPaceView;
    this.gpsSignLevel = gpsSignLevel;
    this.gpsSummaryView = gpsSummaryView;
    this.heartPieChart = heartPieChart;
    this.homeLineChart = homeLineChart;
    // A plain View reference, so no type check beyond View applies to what the subclass passes.
    this.includeTitleBar = includeTitleBar;
    this.ivCicleBgLevel1 = ivCicleBgLevel1;
    this.ivCicleBgLevel2 = ivCicleBgLevel2;
    this.ivCicleBgLevel3 = ivCicleBgLevel3;
    this.ivCicleBgLevel4 = ivCicleBgLevel4;
    this.ivCicleBgLevel5 = ivCicleBgLevel5;
    this.ivSpeedLine = ivSpeedLine;
    this.length = length;
    this.mapLayout = mapLayout;
    this.mapViewBg = mapViewBg;
    this.paceLineChart = paceLineChart;
    this.rlCadenceView = rlCadenceView;
    this.rlHeartView = rlHeartView;
    this.rlLength = rlLength;
    this.rlPaceView = rlPaceView;
    this.rlStrideView = rlStrideView;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.strideLineChart = strideLineChart;
    this.tvAvgCadenceNum = tvAvgCadenceNum;
    this.tvAvgHeartNum = tvAvgHeartNum;
    this.tvAvgPaceNum = tvAvgPaceNum;
    this.tvAvgStrideNum = tvAvgStrideNum;
    this.tvCadenceNoData = tvCadenceNoData;
    this.tvCadenceTitle = tvCadenceTitle;
    this.tvCadenceUnit = tvCadenceUnit;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvHeartNoData = tvHeartNoData;
    this.tvHeartRateTitle = tvHeartRateTitle;
    this.tvHeartRateUnit = tvHeartRateUnit;
    this.tvMaxCadenceNum = tvMaxCadenceNum;
    this.tvMaxHeartNum = tvMaxHeartNum;
    this.tvMaxPaceNum = tvMaxPaceNum;
    this.tvMaxStrideNum = tvMaxStrideNum;
    this.tvPaceNoData = tvPaceNoData;
    this.tvPaceTitle = tvPaceTitle;
    this.tvPaceUnit = tvPaceUnit;
    this.tvResultLevel1 = tvResultLevel1;
    this.tvResultLevel2 = tvResultLevel2;
    this.tvResultLevel3 = tvResultLevel3;
    this.tvResultLevel4 = tvResultLevel4;
    this.tvResultLevel5 = tvResultLevel5;
    this.tvStartTime = tvStartTime;
    this.tvStrideNoData = tvStrideNoData;
    this.tvStrideTitle = tvStrideTitle;
    this.tvStrideUnit = tvStrideUnit;
    this.tvTitleLevel1 = tvTitleLevel1;
    this.tvTitleLevel2 = tvTitleLevel2;
    this.tvTitleLevel3 = tvTitleLevel3;
    this.tvTitleLevel4 = tvTitleLevel4;
    this.tvTitleLevel5 = tvTitleLevel5;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the new tree is added to
   * root or only takes its layout parameters.
   */
  @NonNull
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object is the binding, never the parent, even when attachToRoot is true.
    return ViewDataBinding.<V2ActivityGpsSportDetailBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport_detail, root, attachToRoot, component);
  }

  @NonNull
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root view and supplies its layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V2ActivityGpsSportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false mean the layout_ attributes of the root element have no parent to resolve
    // against.
    return ViewDataBinding.<V2ActivityGpsSportDetailBinding>inflateInternal(inflater, R.layout.v2_activity_gps_sport_detail, null, false, component);
  }

  public static V2ActivityGpsSportDetailBinding bind(@NonNull View view) {
    // Forwards with the default component, so a component set globally through DataBindingUtil
    // applies here as well.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static V2ActivityGpsSportDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, since R.layout.v2_activity_gps_sport_detail
    // decides which binding class is produced for the cast.
    return (V2ActivityGpsSportDetailBinding)bind(component, view, R.layout.v2_activity_gps_sport_detail);
  }
}
