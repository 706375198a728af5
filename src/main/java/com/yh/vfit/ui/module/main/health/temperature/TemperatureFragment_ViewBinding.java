/*
 * Connects TemperatureFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on the test button to onViewClicked. The constructor calls the base binding first,
 * then fills this fragment's own fields. unbind clears those fields and the click listener before
 * handing over to the base unbind. Each required lookup throws if the id is missing or the view
 * has the wrong type, and the error text names the field involved.
 */
package com.yh.vfit.ui.module.main.health.temperature;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment_ViewBinding;
import com.yh.vfit.views.histogram.TempHistogramView;

public class TemperatureFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
    /**
     * Becomes null on unbind, which is how a second unbind is detected.
     */
    private TemperatureFragment target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View buttonClickView;

    @UiThread
    public TemperatureFragment_ViewBinding(TemperatureFragment target, View view) {
        // Base bindings come first so inherited fields are ready before this class's fields.
        super(target, view);
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the view is missing or
        // of a different type.
        target.nsv_temperature = Utils.findRequiredViewAsType(view, R.id.nsv_temperature, "field 'nsv_temperature'", NestedScrollView.class);
        target.view_temp_histogram = Utils.findRequiredViewAsType(view, R.id.view_temp_histogram, "field 'view_temp_histogram'", TempHistogramView.class);
        target.rg_parent = Utils.findRequiredViewAsType(view, R.id.rg_parent, "field 'rg_parent'", RadioGroup.class);
        target.tvSwitchDateTime = Utils.findRequiredViewAsType(view, R.id.tv_switch_date_time, "field 'tvSwitchDateTime'", TextView.class);
        target.tvTotalData = Utils.findRequiredViewAsType(view, R.id.tv_total_data, "field 'tvTotalData'", TextView.class);
        target.tvCommonUnit = Utils.findRequiredViewAsType(view, R.id.tv_common_unit, "field 'tvCommonUnit'", TextView.class);
        target.tvCommonContent = Utils.findRequiredViewAsType(view, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
        target.tvLess35 = Utils.findRequiredViewAsType(view, R.id.tv_less_35, "field 'tvLess35'", TextView.class);
        target.tvBetween35 = Utils.findRequiredViewAsType(view, R.id.tv_between_35, "field 'tvBetween35'", TextView.class);
        target.tvMore37 = Utils.findRequiredViewAsType(view, R.id.tv_more_37, "field 'tvMore37'", TextView.class);
        target.tvTemperatureLow = Utils.findRequiredViewAsType(view, R.id.tv_temperature_low, "field 'tvTemperatureLow'", TextView.class);
        target.tvTemperatureHigh = Utils.findRequiredViewAsType(view, R.id.tv_temperature_high, "field 'tvTemperatureHigh'", TextView.class);
        // The button is found once as a plain View and then cast, so the field and the click
        // listener share one view instance.
        View view1 = Utils.findRequiredView(view, R.id.btn_temperature_test, "field 'btnTemperatureTest' and method 'onViewClicked'");
        target.btnTemperatureTest = Utils.castView(view1, R.id.btn_temperature_test, "field 'btnTemperatureTest'", Button.class);
        buttonClickView = view1;
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // dispatched, so one tap gives one toggle.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTemperatureGone = Utils.findRequiredViewAsType(view, R.id.tv_temperature_gone, "field 'tvTemperatureGone'", TextView.class);
        target.rvTemperatureList = Utils.findRequiredViewAsType(view, R.id.rv_temperature_list, "field 'rvTemperatureList'", RecyclerView.class);
        target.tvTemper = Utils.findRequiredViewAsType(view, R.id.tv_temper, "field 'tvTemper'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemperatureFragment target = this.target;
        // Calling unbind twice throws here instead of running the clean-up again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields so that this binding no longer holds the
        // fragment.
        this.target = null;

        target.nsv_temperature = null;
        target.view_temp_histogram = null;
        target.rg_parent = null;
        target.tvSwitchDateTime = null;
        target.tvTotalData = null;
        target.tvCommonUnit = null;
        target.tvCommonContent = null;
        target.tvLess35 = null;
        target.tvBetween35 = null;
        target.tvMore37 = null;
        target.tvTemperatureLow = null;
        target.tvTemperatureHigh = null;
        target.btnTemperatureTest = null;
        target.tvTemperatureGone = null;
        target.rvTemperatureList = null;
        target.tvTemper = null;

        // Detaching the listener stops the button from keeping a reference to the fragment through
        // the anonymous class.
        buttonClickView.setOnClickListener(null);
        buttonClickView = null;

        // The base unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
