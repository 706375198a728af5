/*
 * Butter Knife binding for SwitchDateFragment. The constructor looks up the label, radio group and
 * three radio buttons in the source view and writes them into the fragment's fields. It also
 * attaches debounced click listeners to the label and both arrows, each forwarding to the
 * fragment's onClick. The three clickable views are kept so that unbind can detach their listeners
 * and null every field it set.
 */
package com.yh.vfit.ui.module.main.health;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class SwitchDateFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; unbind clears it to mark the binding as released.
     */
    private SwitchDateFragment target;

    /**
     * Held only so that unbind can remove their click listeners.
     */
    private View viewSwitchDateTime;
    private View viewSwitchDateLeftDay;
    private View viewSwitchDateRightDay;

    @UiThread
    public SwitchDateFragment_ViewBinding(final SwitchDateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method if the layout lacks
        // this id.
        view = Utils.findRequiredView(source, R.id.tv_switch_date_time, "field 'tv_time' and method 'onClick'");
        target.tv_time = Utils.castView(view, R.id.tv_switch_date_time, "field 'tv_time'", TextView.class);
        viewSwitchDateTime = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after one already being
        // handled, so rapid taps on the label or arrows lead to single onClick calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rg_day_week_month = Utils.findRequiredViewAsType(source, R.id.rg_day_week_month, "field 'rg_day_week_month'", RadioGroup.class);
        target.rb_day = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rb_day'", RadioButton.class);
        target.rb_week = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rb_week'", RadioButton.class);
        target.rb_month = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rb_month'", RadioButton.class);
        // The arrows have no field in the fragment; their views are kept here only for their
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_switch_date_left_day, "method 'onClick'");
        viewSwitchDateLeftDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_switch_date_right_day, "method 'onClick'");
        viewSwitchDateRightDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    // 解除绑定，释放控件与监听
    @Override
    public void unbind() {
        SwitchDateFragment target = this.target;
        // A second unbind returns here, since the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tv_time = null;
        target.rg_day_week_month = null;
        target.rb_day = null;
        target.rb_week = null;
        target.rb_month = null;

        // Removing the listeners stops the views from reaching the fragment through the anonymous
        // listener classes.
        viewSwitchDateTime.setOnClickListener(null);
        viewSwitchDateTime = null;
        viewSwitchDateLeftDay.setOnClickListener(null);
        viewSwitchDateLeftDay = null;
        viewSwitchDateRightDay.setOnClickListener(null);
        viewSwitchDateRightDay = null;
    }
}
