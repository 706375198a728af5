/*
 * Connects MainActivity's annotated fields and click handler to the inflated layout, following the
 * ButterKnife binding pattern. The constructor first lets the base binding run. It then looks up
 * the pager and the health radio button, assigns them into the activity's fields, and wires all
 * four tab radio buttons to MainActivity.onClick through debouncing listeners. A missing view for
 * any of these ids makes the lookup throw, naming the field or method in the message.
 */
package com.yh.vfit.ui.module.main;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.base.view.BaseImmersiveActivity_ViewBinding;
import com.yh.vfit.views.MyViewPage;

public class MainActivity_ViewBinding extends BaseImmersiveActivity_ViewBinding {
    private MainActivity target;

    private View rbMainHealthView;
    private View rbMainSportView;
    private View rbMainDeviceView;
    private View rbMainMineView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType also checks the view's class, so the vp_main id must resolve to a
        // MyViewPage.
        target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", MyViewPage.class);
        rbMainHealthView = Utils.findRequiredView(source, R.id.rb_main_health, "field 'rbMainHealth' and method 'onClick'");
        target.rbMainHealth = Utils.castView(rbMainHealthView, R.id.rb_main_health, "field 'rbMainHealth'", RadioButton.class);

        // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable posted
        // to the main thread has run, so a quick double tap on a tab reaches onClick once.
        rbMainHealthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The other three tabs are bound for clicks only; the activity keeps no field for them.
        rbMainSportView = Utils.findRequiredView(source, R.id.rb_main_sport, "method 'onClick'");
        rbMainSportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        rbMainDeviceView = Utils.findRequiredView(source, R.id.rb_main_device, "method 'onClick'");
        rbMainDeviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        rbMainMineView = Utils.findRequiredView(source, R.id.rb_main_mine, "method 'onClick'");
        rbMainMineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
