/*
 * Links SportDetailsFragment's view fields to views under a root by id, and clears them again. The
 * constructor looks up all thirteen views with findRequiredViewAsType, which throws if an id is
 * absent or the view has another type. unbind nulls the same fields and may succeed only once per
 * binding.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.SportDetailsHistogramView;

public class SportDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it becomes null in unbind, which is how a second unbind is detected and
   * rejected.
   */
  private SportDetailsFragment target;

  @UiThread
  public SportDetailsFragment_ViewBinding(SportDetailsFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails.
    target.nsv_sport_details = Utils.findRequiredViewAsType(source, R.id.nsv_sport_details, "field 'nsv_sport_details'", NestedScrollView.class);
    target.tv_sport_details_date = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_date, "field 'tv_sport_details_date'", TextView.class);
    target.tv_sport_details_speed = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_speed, "field 'tv_sport_details_speed'", TextView.class);
    target.tv_sport_details_time = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_time, "field 'tv_sport_details_time'", TextView.class);
    target.tv_sport_details_kcal = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_kcal, "field 'tv_sport_details_kcal'", TextView.class);
    target.tv_sport_details_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_heart_rate, "field 'tv_sport_details_heart_rate'", TextView.class);
    target.tv_sport_details_step_rate = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_step_rate, "field 'tv_sport_details_step_rate'", TextView.class);
    target.tv_sport_details_step = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_step, "field 'tv_sport_details_step'", TextView.class);
    target.tv_sport_details_km = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_km, "field 'tv_sport_details_km'", TextView.class);
    target.view_sport_details_heart_rate = Utils.findRequiredViewAsType(source, R.id.view_sport_details_heart_rate, "field 'view_sport_details_heart_rate'", SportDetailsHistogramView.class);
    target.view_sport_details_pace = Utils.findRequiredViewAsType(source, R.id.view_sport_details_pace, "field 'view_sport_details_pace'", SportDetailsHistogramView.class);
    target.view_sport_details_step_rate = Utils.findRequiredViewAsType(source, R.id.view_sport_details_step_rate, "field 'view_sport_details_step_rate'", SportDetailsHistogramView.class);
    target.view_sport_details_altitude = Utils.findRequiredViewAsType(source, R.id.view_sport_details_altitude, "field 'view_sport_details_altitude'", SportDetailsHistogramView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the view fields are still nulled through
    // it.
    SportDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to the views of the unbound hierarchy.
    target.nsv_sport_details = null;
    target.tv_sport_details_date = null;
    target.tv_sport_details_speed = null;
    target.tv_sport_details_time = null;
    target.tv_sport_details_kcal = null;
    target.tv_sport_details_heart_rate = null;
    target.tv_sport_details_step_rate = null;
    target.tv_sport_details_step = null;
    target.tv_sport_details_km = null;
    target.view_sport_details_heart_rate = null;
    target.view_sport_details_pace = null;
    target.view_sport_details_step_rate = null;
    target.view_sport_details_altitude = null;
  }
}
