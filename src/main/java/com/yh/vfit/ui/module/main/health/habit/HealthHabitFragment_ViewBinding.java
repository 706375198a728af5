/*
 * Wires the two menu rows of the habit fragment to its onViewClicked handler and detaches them
 * again in unbind. findRequiredView fails at bind time if the layout lacks either id. The
 * debouncing listener drops a tap that comes too soon after another one.
 */
package com.yh.vfit.ui.module.main.health.habit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class HealthHabitFragment_ViewBinding implements Unbinder {

    private HealthHabitFragment target;

    private View drinkHabitView;
    private View sitHabitView;

    @UiThread
    public HealthHabitFragment_ViewBinding(final HealthHabitFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_drink_habit, "method 'onViewClicked'");
        drinkHabitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sit_habit, "method 'onViewClicked'");
        sitHabitView = view;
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
        // This clears the listeners, so the rows no longer reach the fragment; it must run only
        // once, since the fields it uses are nulled here.
        target = null;

        drinkHabitView.setOnClickListener(null);
        drinkHabitView = null;
        sitHabitView.setOnClickListener(null);
        sitHabitView = null;
    }
}
