/*
 * Connects SportDetailsHistogramView's @BindView fields to views in its inflated layout and clears
 * them again. The constructor looks up each id under the source view and assigns it after a type
 * check. unbind nulls the same fields and drops the target, so a second unbind fails.
 */
package com.yh.vfit.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.histogram.SportHistogramView;

public class SportDetailsHistogramView_ViewBinding implements Unbinder {
  private SportDetailsHistogramView target;

  @UiThread
  public SportDetailsHistogramView_ViewBinding(SportDetailsHistogramView target, View source) {
    this.target = target;

    target.flSportDetailsHead = Utils.findRequiredViewAsType(source, R.id.fl_sport_details_head, "field 'flSportDetailsHead'", FrameLayout.class);
    target.tvSportDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_type, "field 'tvSportDetailsType'", TextView.class);
    target.tvSportDetailsAvg = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_avg, "field 'tvSportDetailsAvg'", TextView.class);
    target.tvSportDetailsMax = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_max, "field 'tvSportDetailsMax'", TextView.class);
    target.viewSportHistogram = Utils.findRequiredViewAsType(source, R.id.view_sport_histogram, "field 'viewSportHistogram'", SportHistogramView.class);
    target.rvSportDetailsPace = Utils.findRequiredViewAsType(source, R.id.rv_sport_details_pace, "field 'rvSportDetailsPace'", RecyclerView.class);
    target.linearSportDetailsHistogramPace = Utils.findRequiredViewAsType(source, R.id.linear_sport_details_histogram_pace, "field 'linearSportDetailsHistogramPace'", LinearLayout.class);
    target.tvSportDetailsPaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_pace_title, "field 'tvSportDetailsPaceTitle'", TextView.class);
    target.tvSportDetailsPaceType = Utils.findRequiredViewAsType(source, R.id.tv_sport_details_pace_type, "field 'tvSportDetailsPaceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated call hits the null check and throws.
    // Subclasses that override this must call super, as @CallSuper requires.
    SportDetailsHistogramView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSportDetailsHead = null;
    target.tvSportDetailsType = null;
    target.tvSportDetailsAvg = null;
    target.tvSportDetailsMax = null;
    target.viewSportHistogram = null;
    target.rvSportDetailsPace = null;
    target.linearSportDetailsHistogramPace = null;
    target.tvSportDetailsPaceTitle = null;
    target.tvSportDetailsPaceType = null;
  }
}
