/*
 * Declares four typed view references for the v2_activity_ecg layout: an ECGChartView, two
 * TextViews and the root LinearLayout. It also provides the static ways to create or attach the
 * binding. Every inflate overload ends in inflateInternal with this layout id, and every bind
 * overload ends in the superclass bind with it. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package cn.dortafen.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.dortafen.sport.R;

import com.seeker.luckychart.charts.ECGChartView;

/**
 * The fields are final and set once in the constructor, so they stay tied to the tree this binding
 * was made from.
 */
public abstract class V2ActivityEcgBinding extends ViewDataBinding {
  @NonNull
  public final ECGChartView ecgChart;

  @NonNull
  public final TextView ecgbtn;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHeart;

  /**
   * Parameters follow field-name order in character comparison, so ecgChart precedes ecgbtn
   * because 'C' sorts before 'b'.
   */
  protected V2ActivityEcgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ECGChartView ecgChart, TextView ecgbtn, LinearLayout rootView, TextView tvHeart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ecgChart = ecgChart;
    this.ecgbtn = ecgbtn;
    this.rootView = rootView;
    this.tvHeart = tvHeart;
  }

  /**
   * A non-null root supplies layout params, and attachToRoot set to true also adds the tree to it.
   */
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes unchanged to inflateInternal and may be null.
   */
  @Deprecated
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V2ActivityEcgBinding>inflateInternal(inflater, R.layout.v2_activity_ecg, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout params yet.
   */
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This equals the four-argument form with a null root and attachToRoot set to false.
   */
  @Deprecated
  @NonNull
  public static V2ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<V2ActivityEcgBinding>inflateInternal(inflater, R.layout.v2_activity_ecg, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from this layout.
   */
  public static V2ActivityEcgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass result is cast to this type, so the view must belong to this layout.
   */
  @Deprecated
  public static V2ActivityEcgBinding bind(@NonNull View view, @Nullable Object component) {
    return (V2ActivityEcgBinding)bind(component, view, R.layout.v2_activity_ecg);
  }
}
