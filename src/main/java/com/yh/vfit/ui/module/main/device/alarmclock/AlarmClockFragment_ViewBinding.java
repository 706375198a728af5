/*
 * Wires AlarmClockFragment's views by looking up the list, empty text and add button by id, and
 * routes debounced add-button clicks to onViewClicked. unbind clears those fields and may run only
 * once.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;

public class AlarmClockFragment_ViewBinding implements Unbinder {

    private AlarmClockFragment target;

    private View btnAddAlarmView;

    @UiThread
    public AlarmClockFragment_ViewBinding(AlarmClockFragment target, View source) {
        this.target = target;
        // Each required lookup fails with an exception naming the field when the id is absent from
        // source.
        target.rv_alarm_list = Utils.findRequiredViewAsType(source, R.id.rv_alarm_list, "field 'rv_alarm_list'", RecyclerView.class);
        target.tvNoAlarm = Utils.findRequiredViewAsType(source, R.id.tv_no_alarm, "field 'tvNoAlarm'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_alarm, "field 'btnAddAlarm' and method 'onViewClicked'");
        target.btnAddAlarm = Utils.castView(view, R.id.btn_add_alarm, "field 'btnAddAlarm'", Button.class);
        btnAddAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

  @Override
  public void unbind() {
    AlarmClockFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rv_alarm_list = null;
    target.tvNoAlarm = null;
    target.btnAddAlarm = null;
  }
}
