/*
 * Wires the fragment's annotated fields to views in the inflated layout, and the test button's
 * click to onViewClicked, on top of the parent's bindings. The constructor looks up each view by
 * id and fails with a message naming the field if a view is missing or has the wrong type. unbind
 * clears every field, detaches the click listener and then lets the parent clear its own. unbind
 * can succeed only once, because target becomes null on the first call.
 */
package com.yh.vfit.ui.module.main.health.oxygen;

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
import com.yh.vfit.views.histogram.BloodOxygenHistogramView;

public class BloodOxygenFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
    private BloodOxygenFragment target;
    private View viewBtnBloodOxygenTest;

    @UiThread
    public BloodOxygenFragment_ViewBinding(BloodOxygenFragment target, View source) {
        // The parent's fields are bound first, before this class binds its own.
        super(target, source);
        this.target = target;
        target.nsv_blood_oxygen = Utils.findRequiredViewAsType(source, R.id.nsv_blood_oxygen, "field 'nsv_blood_oxygen'", NestedScrollView.class);
        target.view_blood_oxygen_histogram = Utils.findRequiredViewAsType(source, R.id.view_blood_oxygen_histogram,
                "field 'view_blood_oxygen_histogram'", BloodOxygenHistogramView.class);
        target.tvSwitchDateTime = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tvSwitchDateTime'", TextView.class);
        target.tvCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
        target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
        target.tvOxygenLow = Utils.findRequiredViewAsType(source, R.id.tv_oxygen_low, "field 'tvOxygenLow'", TextView.class);
        target.tvOxygenHigh = Utils.findRequiredViewAsType(source, R.id.tv_oxygen_high, "field 'tvOxygenHigh'", TextView.class);
        // The button is looked up once as a plain View and kept in viewBtnBloodOxygenTest so
        // unbind can remove its listener. It is cast separately for the typed field.
        View testButton = Utils.findRequiredView(source, R.id.btn_blood_oxygen_test, "field 'btnBloodOxygenTest' and method 'onViewClicked'");
        target.btnBloodOxygenTest = Utils.castView(testButton, R.id.btn_blood_oxygen_test, "field 'btnBloodOxygenTest'", Button.class);
        viewBtnBloodOxygenTest = testButton;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a quick double tap does not toggle the measurement twice.
        viewBtnBloodOxygenTest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvOxygenGone = Utils.findRequiredViewAsType(source, R.id.tv_oxygen_gone, "field 'tvOxygenGone'", TextView.class);
        target.rvOxygenList = Utils.findRequiredViewAsType(source, R.id.rv_oxygen_list, "field 'rvOxygenList'", RecyclerView.class);
        target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
    }

    @Override
    public void unbind() {
        BloodOxygenFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nsv_blood_oxygen = null;
        target.view_blood_oxygen_histogram = null;
        target.tvSwitchDateTime = null;
        target.tvCommonUnit = null;
        target.tvCommonContent = null;
        target.tvOxygenLow = null;
        target.tvOxygenHigh = null;
        target.btnBloodOxygenTest = null;
        target.tvOxygenGone = null;
        target.rvOxygenList = null;
        target.tvTotalData = null;

        // Removing the listener stops the button from keeping a reference to the fragment through
        // the anonymous class.
        viewBtnBloodOxygenTest.setOnClickListener(null);
        viewBtnBloodOxygenTest = null;

        // The parent clears its own bindings last.
        super.unbind();
    }
}
