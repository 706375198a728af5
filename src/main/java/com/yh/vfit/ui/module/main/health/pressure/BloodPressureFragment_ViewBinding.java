/*
 * Connects the blood-pressure fragment's fields to its layout views by id. The superclass binds
 * the inherited date-switching views first. Each lookup throws if its view is missing or has the
 * wrong type. The measure button also gets a click listener that calls onViewClicked. unbind
 * clears every field and the listener, and it may run only once.
 */
package com.yh.vfit.ui.module.main.health.pressure;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment_ViewBinding;
import com.yh.vfit.views.histogram.BloodPressureHistogramView;

public class BloodPressureFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
    /**
     * Set to null by unbind, which then serves as the sign that the bindings are already cleared.
     */
    private BloodPressureFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View viewBtnBloodPressureTest;

    @UiThread
    public BloodPressureFragment_ViewBinding(final BloodPressureFragment target, View source) {
        // Binds the SwitchDateFragment views first, since the fragment's inherited members rely on
        // them.
        super(target, source);

        this.target = target;

        // Each required lookup throws with the quoted field name if the id is absent or the view
        // is not of the given class.
        target.nsv_blood_pressure = Utils.findRequiredViewAsType(source, R.id.nsv_blood_pressure, "field 'nsv_blood_pressure'", NestedScrollView.class);
        target.view_blood_pressure_histogram = Utils.findRequiredViewAsType(source, R.id.view_blood_pressure_histogram, "field 'view_blood_pressure_histogram'", BloodPressureHistogramView.class);
        target.linear_blood_pressure_state = Utils.findRequiredViewAsType(source, R.id.linear_blood_pressure_state, "field 'linear_blood_pressure_state'", LinearLayout.class);
        target.tvSwitchDateTime = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tvSwitchDateTime'", TextView.class);
        target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
        target.tvCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
        target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
        target.tvPressureLow = Utils.findRequiredViewAsType(source, R.id.tv_pressure_low, "field 'tvPressureLow'", TextView.class);
        target.tvPressureHigh = Utils.findRequiredViewAsType(source, R.id.tv_pressure_high, "field 'tvPressureHigh'", TextView.class);
        target.tvPressureGone = Utils.findRequiredViewAsType(source, R.id.tv_pressure_gone, "field 'tvPressureGone'", TextView.class);

        View view;
        // A single lookup serves both the field and the click binding, so both refer to the same
        // button.
        view = Utils.findRequiredView(source, R.id.btn_blood_pressure_test, "field 'btnBloodPressureTest' and method 'onViewClicked'");
        target.btnBloodPressureTest = Utils.castView(view, R.id.btn_blood_pressure_test, "field 'btnBloodPressureTest'", Button.class);
        viewBtnBloodPressureTest = view;
        // The debouncing listener ignores repeated taps that arrive before the first has been
        // handled, which keeps one quick double tap from flipping the measure flag twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        target.tvLeftPressure = Utils.findRequiredViewAsType(source, R.id.tv_left_pressure, "field 'tvLeftPressure'", TextView.class);
        target.tvRightPressure = Utils.findRequiredViewAsType(source, R.id.tv_right_pressure, "field 'tvRightPressure'", TextView.class);
        
        target.rvPressureList = Utils.findRequiredViewAsType(source, R.id.rv_pressure_list, "field 'rvPressureList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BloodPressureFragment target = this.target;
        // A second unbind call fails here instead of clearing fields on a fragment that is no
        // longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nsv_blood_pressure = null;
        target.view_blood_pressure_histogram = null;
        target.linear_blood_pressure_state = null;
        target.tvSwitchDateTime = null;
        target.tvTotalData = null;
        target.tvCommonUnit = null;
        target.tvCommonContent = null;
        target.tvPressureLow = null;
        target.tvPressureHigh = null;
        target.tvPressureGone = null;
        target.btnBloodPressureTest = null;
        target.tvLeftPressure = null;
        target.tvRightPressure = null;
        target.rvPressureList = null;

        // Removing the listener drops the anonymous class that holds the fragment, so the view no
        // longer keeps it reachable.
        viewBtnBloodPressureTest.setOnClickListener(null);
        viewBtnBloodPressureTest = null;

        // The superclass clears its own bindings last, after this class's fields are gone.
        super.unbind();
    }
}
