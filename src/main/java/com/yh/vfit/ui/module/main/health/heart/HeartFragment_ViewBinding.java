/*
 * Binds HeartFragment's view fields to the views in its inflated layout and routes clicks on the
 * measure button to onViewClicked. The constructor first lets the SwitchDateFragment binding fill
 * the inherited fields, then looks up each id in source. unbind reverses this and can run only
 * once per binding.
 */
package com.yh.vfit.ui.module.main.health.heart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment_ViewBinding;
import com.yh.vfit.views.histogram.HeartRateHistogramView;

public class HeartFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
  private HeartFragment target;

  private View btnBloodHeartTestView;

  @UiThread
  public HeartFragment_ViewBinding(HeartFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view has the wrong
    // class, so a layout change fails here rather than later.
    target.nsv_heart = Utils.findRequiredViewAsType(source, R.id.nsv_heart, "field 'nsv_heart'", NestedScrollView.class);
    target.view_heart_rate_histogram = Utils.findRequiredViewAsType(source, R.id.view_heart_rate_histogram, "field 'view_heart_rate_histogram'", HeartRateHistogramView.class);
    target.tvHeartLow = Utils.findRequiredViewAsType(source, R.id.tv_heart_low, "field 'tvHeartLow'", TextView.class);
    target.tvHeartHigh = Utils.findRequiredViewAsType(source, R.id.tv_heart_high, "field 'tvHeartHigh'", TextView.class);
    target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
    target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
    target.tv_switch_date_time = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tv_switch_date_time'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_blood_heart_test, "field 'btnBloodHeartTest' and method 'onViewClicked'");
    target.btnBloodHeartTest = Utils.castView(view, R.id.btn_blood_heart_test, "field 'btnBloodHeartTest'", Button.class);
    // Kept so unbind can still detach the click listener after the target's field has been nulled.
    btnBloodHeartTestView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the main thread re-enables
    // it. Without it, a quick double tap would toggle measuring twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
    target.tvHeartGone = Utils.findRequiredViewAsType(source, R.id.tv_heart_gone, "field 'tvHeartGone'", TextView.class);
    target.rvHeartList = Utils.findRequiredViewAsType(source, R.id.rv_heart_list, "field 'rvHeartList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HeartFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv_heart = null;
    target.view_heart_rate_histogram = null;
    target.tvHeartLow = null;
    target.tvHeartHigh = null;
    target.tvTotalData = null;
    target.tvCommonContent = null;
    target.tv_switch_date_time = null;
    target.btnBloodHeartTest = null;
    target.tvCommonUnit = null;
    target.tvHeartGone = null;
    target.rvHeartList = null;

    // Removing the listener stops a late click from calling onViewClicked on a released fragment.
    btnBloodHeartTestView.setOnClickListener(null);
    btnBloodHeartTestView = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
