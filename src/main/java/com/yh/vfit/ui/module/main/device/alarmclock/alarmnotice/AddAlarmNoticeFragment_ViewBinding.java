/*
 * Wires the fragment's views and clicks. The constructor looks up each required view by id, casts
 * it and stores it in the fragment's fields, then gives the name row, the repeat row and the
 * delete button a debouncing listener that forwards to onViewClicked. unbind reverses this: it
 * clears those fields and removes the listeners, so the views no longer hold the fragment.
 */
package com.yh.vfit.ui.module.main.device.alarmclock.alarmnotice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;
import com.yh.vfit.views.MyButton;
import com.yh.vfit.views.wheelpicker.WheelPicker;

public class AddAlarmNoticeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind clears this reference before nulling those
     * fields.
     */
    private AddAlarmNoticeFragment target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View lrtvAlarmNameView;
    private View lrtvAlarmRepeatView;
    private View btnDeleteAlarmView;

    @UiThread
    public AddAlarmNoticeFragment_ViewBinding(final AddAlarmNoticeFragment target, View source) {
        this.target = target;

        target.wpAlarmHour = Utils.findRequiredViewAsType(source, R.id.wp_alarm_hour, "field 'wpAlarmHour'", WheelPicker.class);
        target.wpAlarmMinute = Utils.findRequiredViewAsType(source, R.id.wp_alarm_minute, "field 'wpAlarmMinute'", WheelPicker.class);
        View view;
        // findRequiredView fails during binding if the id is missing from the layout, and its
        // message names the field and method that need it.
        view = Utils.findRequiredView(source, R.id.lrtv_alarm_name, "field 'lrtvAlarmName' and method 'onViewClicked'");
        target.lrtvAlarmName = Utils.castView(view, R.id.lrtv_alarm_name, "field 'lrtvAlarmName'", LeftRightTextView.class);
        lrtvAlarmNameView = view;
        // Debounced, so rapid repeated taps are dropped instead of each reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lrtv_alarm_repeat, "field 'lrtvAlarmRepeat' and method 'onViewClicked'");
        target.lrtvAlarmRepeat = Utils.castView(view, R.id.lrtv_alarm_repeat, "field 'lrtvAlarmRepeat'", LeftRightTextView.class);
        lrtvAlarmRepeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_alarm, "field 'btnDeleteAlarm' and method 'onViewClicked'");
        target.btnDeleteAlarm = Utils.castView(view, R.id.btn_delete_alarm, "field 'btnDeleteAlarm'", MyButton.class);
        btnDeleteAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared before the fragment's view fields are nulled.
        AddAlarmNoticeFragment target = this.target;
        this.target = null;

        target.wpAlarmHour = null;
        target.wpAlarmMinute = null;
        target.lrtvAlarmName = null;
        target.lrtvAlarmRepeat = null;
        target.btnDeleteAlarm = null;

        // Removing the listeners drops the anonymous classes that capture the fragment.
        lrtvAlarmNameView.setOnClickListener(null);
        lrtvAlarmNameView = null;
        lrtvAlarmRepeatView.setOnClickListener(null);
        lrtvAlarmRepeatView = null;
        btnDeleteAlarmView.setOnClickListener(null);
        btnDeleteAlarmView = null;
    }

}
