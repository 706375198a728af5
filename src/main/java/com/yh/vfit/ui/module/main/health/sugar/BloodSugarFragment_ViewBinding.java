/*
 * Binds the blood sugar fragment's views from its inflated layout into the fragment's fields, and
 * routes clicks on the test button to the fragment's onViewClicked. The constructor first lets the
 * SwitchDateFragment binding bind its share. It then looks up each id under source and casts the
 * view to the field's type. unbind reverses this: it nulls every field, detaches the click
 * listener and only then calls super.unbind so the parent clears its own fields. A binding is used
 * once: after unbind, a second unbind throws.
 */
package com.yh.vfit.ui.module.main.health.sugar;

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
import com.yh.vfit.views.histogram.BloodSugarHistogramView;

public class BloodSugarFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment's fields; set to null on unbind, which marks the binding
   * as spent.
   */
  private BloodSugarFragment target;

  /**
   * The button is held separately so unbind can still remove its listener after the fragment's
   * field has been nulled.
   */
  private android.view.View viewBtnBloodSugarTest;

  @UiThread
  public BloodSugarFragment_ViewBinding(final BloodSugarFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text only names the field in that error.
    target.nsv_blood_sugar = Utils.findRequiredViewAsType(source, R.id.nsv_blood_sugar, "field 'nsv_blood_sugar'", NestedScrollView.class);
    target.view_blood_sugar_histogram = Utils.findRequiredViewAsType(source, R.id.view_blood_sugar_histogram, "field 'view_blood_sugar_histogram'", BloodSugarHistogramView.class);
    target.tvSwitchDateTime = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tvSwitchDateTime'", TextView.class);
    target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
    target.tvCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
    target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
    target.tvSugarLow = Utils.findRequiredViewAsType(source, R.id.tv_sugar_low, "field 'tvSugarLow'", TextView.class);
    target.tvSugarHigh = Utils.findRequiredViewAsType(source, R.id.tv_sugar_high, "field 'tvSugarHigh'", TextView.class);

    // Found as a plain View and cast afterwards because the same view both fills the field and
    // receives the listener, so the error text names both uses.
    viewBtnBloodSugarTest = Utils.findRequiredView(source, R.id.btn_blood_sugar_test, "field 'btnBloodSugarTest' and method 'onViewClicked'");
    target.btnBloodSugarTest = Utils.castView(viewBtnBloodSugarTest, R.id.btn_blood_sugar_test, "field 'btnBloodSugarTest'", Button.class);
    // The debouncing listener collapses a burst of rapid taps, so onViewClicked runs once per
    // burst rather than once per tap.
    viewBtnBloodSugarTest.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked();
      }
    });

    target.tvSugarGone = Utils.findRequiredViewAsType(source, R.id.tv_sugar_gone, "field 'tvSugarGone'", TextView.class);
    target.rvSugarList = Utils.findRequiredViewAsType(source, R.id.rv_sugar_list, "field 'rvSugarList'", RecyclerView.class);
    target.tvReferenceHint = Utils.findRequiredViewAsType(source, R.id.tv_reference_hint, "field 'tvReferenceHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodSugarFragment target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields of a fragment that may already
    // have new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv_blood_sugar = null;
    target.view_blood_sugar_histogram = null;
    target.tvSwitchDateTime = null;
    target.tvTotalData = null;
    target.tvCommonUnit = null;
    target.tvCommonContent = null;
    target.tvSugarLow = null;
    target.tvSugarHigh = null;
    target.btnBloodSugarTest = null;
    target.tvSugarGone = null;
    target.rvSugarList = null;
    target.tvReferenceHint = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the old
    // view no longer keeps it reachable.
    viewBtnBloodSugarTest.setOnClickListener(null);
    viewBtnBloodSugarTest = null;

    super.unbind();
  }
}
