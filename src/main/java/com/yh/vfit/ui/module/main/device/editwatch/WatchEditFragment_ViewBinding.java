/*
 * Binds WatchEditFragment's annotated fields to views in the inflated layout and routes clicks on
 * five views to onViewClicked. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once.
 */
package com.yh.vfit.ui.module.main.device.editwatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class WatchEditFragment_ViewBinding implements Unbinder {
  private WatchEditFragment target;

  /**
   * These five fields keep each clickable view so unbind can remove its listener; the three time
   * views are also stored in the target's fields.
   */
  private View view7f0a0800;

  private View view7f0a0801;

  private View view7f0a07ff;

  private View view7f0a0d84;

  private View view7f0a0d72;

  /**
   * Must run on the main thread. Each lookup throws an exception naming the field or method when
   * the layout lacks the id.
   */
  @UiThread
  public WatchEditFragment_ViewBinding(final WatchEditFragment target, View source) {
    this.target = target;

    View view;
    target.iv_weather_edit_img = Utils.findRequiredViewAsType(source, R.id.iv_weather_edit_img, "field 'iv_weather_edit_img'", ImageView.class);
    target.linear_watch_edit_type = Utils.findRequiredViewAsType(source, R.id.linear_watch_edit_type, "field 'linear_watch_edit_type'", LinearLayout.class);
    target.rv_text_color = Utils.findRequiredViewAsType(source, R.id.rv_text_color, "field 'rv_text_color'", RecyclerView.class);
    // findRequiredView followed by castView lets one view serve both as a field binding and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.lrtv_time_position, "field 'lrtvTimePosition' and method 'onViewClicked'");
    target.lrtvTimePosition = Utils.castView(view, R.id.lrtv_time_position, "field 'lrtvTimePosition'", LeftRightTextView.class);
    view7f0a0800 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_time_top, "field 'lrtvTimeTop' and method 'onViewClicked'");
    target.lrtvTimeTop = Utils.castView(view, R.id.lrtv_time_top, "field 'lrtvTimeTop'", LeftRightTextView.class);
    view7f0a0801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lrtv_time_bottom, "field 'lrtvTimeBottom' and method 'onViewClicked'");
    target.lrtvTimeBottom = Utils.castView(view, R.id.lrtv_time_bottom, "field 'lrtvTimeBottom'", LeftRightTextView.class);
    view7f0a07ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeTopType = Utils.findRequiredViewAsType(source, R.id.tv_watch_edit_time_Top_type, "field 'tvTimeTopType'", TextView.class);
    // tvTimeCenter is bound as a field only, with no listener.
    target.tvTimeCenter = Utils.findRequiredViewAsType(source, R.id.tv_watch_edit_time_center, "field 'tvTimeCenter'", TextView.class);
    target.tvTimeBottomType = Utils.findRequiredViewAsType(source, R.id.tv_watch_edit_time_bottom_type, "field 'tvTimeBottomType'", TextView.class);
    // tv_select_pic and tv_restore_default get no field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.tv_select_pic, "method 'onViewClicked'");
    view7f0a0d84 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore_default, "method 'onViewClicked'");
    view7f0a0d72 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchEditFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_weather_edit_img = null;
    target.linear_watch_edit_type = null;
    target.rv_text_color = null;
    target.lrtvTimePosition = null;
    target.lrtvTimeTop = null;
    target.lrtvTimeBottom = null;
    target.tvTimeTopType = null;
    target.tvTimeCenter = null;
    target.tvTimeBottomType = null;

    // The listeners are removed because each anonymous listener holds the fragment, so the views
    // would otherwise keep it reachable.
    view7f0a0800.setOnClickListener(null);
    view7f0a0800 = null;
    view7f0a0801.setOnClickListener(null);
    view7f0a0801 = null;
    view7f0a07ff.setOnClickListener(null);
    view7f0a07ff = null;
    view7f0a0d84.setOnClickListener(null);
    view7f0a0d84 = null;
    view7f0a0d72.setOnClickListener(null);
    view7f0a0d72 = null;
  }
}
