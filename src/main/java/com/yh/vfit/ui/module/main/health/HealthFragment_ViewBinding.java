/*
 * Binds the views of a HealthFragment layout to the fragment's fields and wires their clicks, then
 * undoes both in unbind. The constructor looks up each view by id under source and casts it to the
 * expected type before assigning it to target. Five views get a DebouncingOnClickListener that
 * forwards to target.OnViewClick, and those five are also kept in this object's own fields so
 * unbind can detach their listeners. unbind may run only once; it clears the fragment's view
 * fields, removes the listeners and drops every reference it holds.
 */
package com.yh.vfit.ui.module.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.CircularProgressView;

/**
 * HealthFragment 视图绑定。
 */
public class HealthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private HealthFragment target;

  /**
   * Kept here as well as on the fragment because unbind nulls the fragment field before it removes
   * listeners, so this reference is the one used for removal.
   */
  private View viewTvWeather;

  private View viewIvChatLogo;

  /**
   * This and the next two views are bound only for clicks and have no field on the fragment, so
   * this object holds their only binding reference.
   */
  private View viewLlSteps;

  private View viewLlLastSport;

  private View viewLlHealthHabit;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception whose message uses the description string
    // when the id is absent under source or the view is not of the given class, so a layout change
    // surfaces here rather than as a later null field.
    target.rv_status_list = Utils.findRequiredViewAsType(source, R.id.rv_status_list, "field 'rv_status_list'", RecyclerView.class);
    target.tv_mile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tv_mile'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_steps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tv_steps'", TextView.class);
    target.tv_home_sport_time = Utils.findRequiredViewAsType(source, R.id.tv_home_sport_time, "field 'tv_home_sport_time'", TextView.class);
    // The field name and the id differ here (tv_average_pace reads R.id.tv_sport_pace), as they do
    // for tv_distance and tv_time below, so renaming a layout id must follow the id, not the
    // field.
    target.tv_average_pace = Utils.findRequiredViewAsType(source, R.id.tv_sport_pace, "field 'tv_average_pace'", TextView.class);
    target.tv_sport_calorie = Utils.findRequiredViewAsType(source, R.id.tv_sport_calorie, "field 'tv_sport_calorie'", TextView.class);
    // Looked up untyped first because the same view serves both as the field (after castView) and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.tv_weather, "field 'tv_weather' and method 'OnViewClick'");
    target.tv_weather = Utils.castView(view, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    viewTvWeather = view;
    // ButterKnife's debouncing listener ignores further clicks on any view using it until the main
    // thread re-enables them after the current click, so a fast double tap calls OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which has to tell the sources apart from v.
        target.OnViewClick(v);
      }
    });
    target.tv_health_calories = Utils.findRequiredViewAsType(source, R.id.tv_health_calories, "field 'tv_health_calories'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_health_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_health_time, "field 'tv_time'", TextView.class);
    target.iv_whether = Utils.findRequiredViewAsType(source, R.id.iv_whether, "field 'iv_whether'", ImageView.class);
    target.progress_circular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progress_circular'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_logo, "field 'iv_chat_logo' and method 'OnViewClick'");
    target.iv_chat_logo = Utils.castView(view, R.id.iv_chat_logo, "field 'iv_chat_logo'", ImageView.class);
    viewIvChatLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    target.ad_banner_view = Utils.findRequiredViewAsType(source, R.id.ad_banner_view, "field 'ad_banner_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_steps, "method 'OnViewClick'");
    viewLlSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last_sport, "method 'OnViewClick'");
    viewLlLastSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_habit, "method 'OnViewClick'");
    viewLlHealthHabit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  /**
   * Mirrors the constructor in reverse: fragment fields first, then listeners, so the fragment
   * keeps no view references after its view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // A second call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the object is marked unbound even if a later step throws.
    this.target = null;

    target.rv_status_list = null;
    target.tv_mile = null;
    target.tv_date = null;
    target.tv_steps = null;
    target.tv_home_sport_time = null;
    target.tv_average_pace = null;
    target.tv_sport_calorie = null;
    target.tv_weather = null;
    target.tv_health_calories = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.iv_whether = null;
    target.progress_circular = null;
    target.iv_chat_logo = null;
    target.ad_banner_view = null;

    // Removing the listener matters because each anonymous listener captures target; leaving it on
    // the view would keep the fragment reachable through the view.
    viewTvWeather.setOnClickListener(null);
    viewTvWeather = null;
    viewIvChatLogo.setOnClickListener(null);
    viewIvChatLogo = null;
    viewLlSteps.setOnClickListener(null);
    viewLlSteps = null;
    viewLlLastSport.setOnClickListener(null);
    viewLlLastSport = null;
    viewLlHealthHabit.setOnClickListener(null);
    viewLlHealthHabit = null;
  }
}
