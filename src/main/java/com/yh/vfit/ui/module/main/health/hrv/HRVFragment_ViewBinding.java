/*
 * ButterKnife binding that fills HRVFragment's @BindView fields from the inflated layout and wires
 * the test button to onViewClicked, with unbind reversing it. The superclass binding handles
 * fields declared in SwitchDateFragment, so the constructor calls super first and unbind calls
 * super last.
 */
package com.yh.vfit.ui.module.main.health.hrv;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment_ViewBinding;
import com.yh.vfit.views.histogram.HRVHistogramView;

public class HRVFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
    private HRVFragment target;

    private View btnHrvTestView;

    @UiThread
    public HRVFragment_ViewBinding(HRVFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // absent from the layout or the view has another type.
        target.nsv_hrv = Utils.findRequiredViewAsType(source, R.id.nsv_hrv, "field 'nsv_hrv'", NestedScrollView.class);
        target.view_hrv_histogram = Utils.findRequiredViewAsType(source, R.id.view_hrv_histogram, "field 'view_hrv_histogram'", HRVHistogramView.class);
        target.tvHRVLow = Utils.findRequiredViewAsType(source, R.id.tv_hrv_low, "field 'tvHRVLow'", TextView.class);
        target.tvHRVHigh = Utils.findRequiredViewAsType(source, R.id.tv_hrv_high, "field 'tvHRVHigh'", TextView.class);
        target.tvTotalData = Utils.findRequiredViewAsType(source, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
        target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
        target.tv_switch_date_time = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tv_switch_date_time'", TextView.class);

        View view;
        // The raw view is also kept in btnHrvTestView, so unbind can still remove the listener
        // after the fragment's field has been nulled.
        view = Utils.findRequiredView(source, R.id.btn_hrv_test, "field 'btnHRVTest' and method 'onViewClicked'");
        target.btnHRVTest = Utils.castView(view, R.id.btn_hrv_test, "field 'btnHRVTest'", Button.class);
        btnHrvTestView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has
        // finished, so a quick double tap toggles the measurement once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked();

            }

        });

        target.tvCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        HRVFragment target = this.target;
        // The target reference is dropped before its fields are cleared, so afterwards the binding
        // holds nothing from the fragment.
        this.target = null;

        target.nsv_hrv = null;
        target.view_hrv_histogram = null;
        target.tvHRVLow = null;
        target.tvHRVHigh = null;
        target.tvTotalData = null;
        target.tvCommonContent = null;
        target.tv_switch_date_time = null;
        target.btnHRVTest = null;
        target.tvCommonUnit = null;

        // Removing the listener stops a late click from calling onViewClicked on an unbound
        // fragment.
        btnHrvTestView.setOnClickListener(null);
        btnHrvTestView = null;

        super.unbind();
    }

}
