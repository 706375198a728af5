/*
 * View binder for SleepFragment in the Butter Knife style. It first lets the superclass bind the
 * fields inherited from SwitchDateFragment, then looks up each of the fragment's own bound views
 * by id in the inflated layout and assigns it to the matching field. findRequiredViewAsType fails
 * with an exception if a view is missing or has another type, so the layout must contain every id
 * below with a compatible view class.
 */
package com.yh.vfit.ui.module.main.health.sleep;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.main.health.SwitchDateFragment_ViewBinding;
import com.yh.vfit.views.histogram.SleepHistogramView;

public class SleepFragment_ViewBinding extends SwitchDateFragment_ViewBinding {
    private SleepFragment target;

    @UiThread
    public SleepFragment_ViewBinding(SleepFragment target, View source) {
        // The superclass binding runs first, so the inherited fields such as the radio buttons and
        // tv_time are set before this class binds its own.
        super(target, source);

        this.target = target;

        // The description string only names the field in the error thrown when the view cannot be
        // found or cast.
        target.nsv_sleep = Utils.findRequiredViewAsType(source, R.id.nsv_sleep, "field 'nsv_sleep'", NestedScrollView.class);
        target.view_sleep_histogram = Utils.findRequiredViewAsType(source, R.id.view_sleep_histogram, "field 'view_sleep_histogram'", SleepHistogramView.class);
        target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour, "field 'tvSleepHour'", TextView.class);
        target.tvSleepMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_minute, "field 'tvSleepMinute'", TextView.class);
        target.tvCommonContent = Utils.findRequiredViewAsType(source, R.id.tv_common_content, "field 'tvCommonContent'", TextView.class);
        target.tvSleepDeepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_deep_time, "field 'tvSleepDeepTime'", TextView.class);
        target.tvSleepLightTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_light_time, "field 'tvSleepLightTime'", TextView.class);
        target.tvSleepWakingTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_waking_time, "field 'tvSleepWakingTime'", TextView.class);
        target.tv_switch_date_time = Utils.findRequiredViewAsType(source, R.id.tv_switch_date_time, "field 'tv_switch_date_time'", TextView.class);
    }
}
