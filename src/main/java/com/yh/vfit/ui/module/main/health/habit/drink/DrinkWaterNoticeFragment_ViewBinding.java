/*
 * Binds the drinking-water fragment's views. It fills the four view fields from the layout and
 * sets debounced click listeners on the time-range and interval rows, both of which call
 * onViewClicked. A missing id or a view of the wrong type fails at bind time through
 * findRequiredView and castView. unbind removes those two listeners and this binding's references.
 */
package com.yh.vfit.ui.module.main.health.habit.drink;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class DrinkWaterNoticeFragment_ViewBinding implements Unbinder {

    private DrinkWaterNoticeFragment target;

    private View drinkTimeView;
    private View drinkNoticeTimeView;

    @UiThread
    public DrinkWaterNoticeFragment_ViewBinding(final DrinkWaterNoticeFragment target, View source) {
        this.target = target;

        View view;
        // The switch row gets only a field and no click listener; its changes reach the fragment
        // through setChangeSwitchState.
        target.lrtvDrinkNotice = Utils.findRequiredViewAsType(source, R.id.lrtv_drink_notice, "field 'lrtvDrinkNotice'", LeftRightTextView.class);
        view = Utils.findRequiredView(source, R.id.lrtv_drink_time, "field 'lrtvDrinkTime' and method 'onViewClicked'");
        // The same view serves as both the field and the click source, and castView checks that it
        // is a LeftRightTextView.
        target.lrtvDrinkTime = Utils.castView(view, R.id.lrtv_drink_time, "field 'lrtvDrinkTime'", LeftRightTextView.class);
        drinkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llDrinkTime = Utils.findRequiredViewAsType(source, R.id.ll_drink_time, "field 'llDrinkTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lrtv_drink_notice_time, "field 'lrtvDrinkNoticeTime' and method 'onViewClicked'");
        target.lrtvDrinkNoticeTime = Utils.castView(view, R.id.lrtv_drink_notice_time, "field 'lrtvDrinkNoticeTime'", LeftRightTextView.class);
        drinkNoticeTimeView = view;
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
        // The fragment's view fields keep their values; only the listeners and this binding's own
        // references are cleared. This must run only once, since the fields are nulled here.
        target = null;

        drinkTimeView.setOnClickListener(null);
        drinkTimeView = null;
        drinkNoticeTimeView.setOnClickListener(null);
        drinkNoticeTimeView = null;
    }
}
