/*
 * Wires WeatherFragment's six annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks up each one by id, and findRequiredViewAsType fails when a
 * view is absent or of another type, naming the field in its message. unbind sets every field back
 * to null so the fragment no longer holds its views.
 */
package com.yh.vfit.ui.module.main.health.wether;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private WeatherFragment target;

  @UiThread
  public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
    this.target = target;

    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    target.tvTemperatureHighLow = Utils.findRequiredViewAsType(source, R.id.tv_temperature_high_low, "field 'tvTemperatureHighLow'", TextView.class);
    target.ivWeatherToday = Utils.findRequiredViewAsType(source, R.id.iv_weather_today, "field 'ivWeatherToday'", ImageView.class);
    target.lrtvWeatherToday = Utils.findRequiredViewAsType(source, R.id.lrtv_weather_today, "field 'lrtvWeatherToday'", LeftRightTextView.class);
    target.ivWeatherYesterday = Utils.findRequiredViewAsType(source, R.id.iv_weather_yesterday, "field 'ivWeatherYesterday'", ImageView.class);
    target.lrtvWeatherYesterday = Utils.findRequiredViewAsType(source, R.id.lrtv_weather_yesterday, "field 'lrtvWeatherYesterday'", LeftRightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeather = null;
    target.tvTemperatureHighLow = null;
    target.ivWeatherToday = null;
    target.lrtvWeatherToday = null;
    target.ivWeatherYesterday = null;
    target.lrtvWeatherYesterday = null;
  }
}
