/*
 * Connects OtherSettingFragment's layout views to its fields and routes their clicks. The two rows
 * call onViewClicked and the four switches call viewClick. Every lookup is required, so a missing
 * or wrongly typed view fails at construction with a message naming the field. unbind reverses the
 * work once, clearing fields and removing listeners.
 */
package com.yh.vfit.ui.module.main.device.otherset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatix.vfit.R;
import com.yh.vfit.views.LeftRightTextView;

public class OtherSettingFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private OtherSettingFragment target;
    /**
     * These fields hold each clickable view only so unbind can remove its listener.
     */
    private View view7f0a07eb;
    private View view7f0a0c1a;
    private View view7f0a0c15;
    private View view7f0a0c13;
    private View view7f0a0c18;
    private View view7f0a07e9;

    @UiThread
    public OtherSettingFragment_ViewBinding(OtherSettingFragment target, View source) {
        this.target = target;
        // No listener here; the fragment only toggles this row's visibility.
        target.llNotDisturbModeTime = Utils.findRequiredViewAsType(source, R.id.ll_not_disturb_mode_time, "field 'llNotDisturbModeTime'", LinearLayout.class);
        // The description string is used in the exception message if the view is absent from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.lrtv_not_disturb_mode_time, "field 'lrtvNotDisturbModeTime' and method 'onViewClicked'");
        // castView throws if the view found under this id is not a LeftRightTextView.
        target.lrtvNotDisturbModeTime = Utils.castView(view, R.id.lrtv_not_disturb_mode_time, "field 'lrtvNotDisturbModeTime'", LeftRightTextView.class);
        view7f0a07eb = view;
        // The debouncing listener drops a rapid repeat click, so one tap sends one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // All four switches share viewClick, which uses the view id to pick the setting to save.
        view = Utils.findRequiredView(source, R.id.swi_time_format, "field 'swiTimeFormat' and method 'viewClick'");
        target.swiTimeFormat = Utils.castView(view, R.id.swi_time_format, "field 'swiTimeFormat'", Switch.class);
        view7f0a0c1a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.swi_compliance_reminder, "field 'swiComplianceReminder' and method 'viewClick'");
        target.swiComplianceReminder = Utils.castView(view, R.id.swi_compliance_reminder, "field 'swiComplianceReminder'", Switch.class);
        view7f0a0c15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.swi_automatic_heart_test, "field 'swiAutomaticHeartTest' and method 'viewClick'");
        target.swiAutomaticHeartTest = Utils.castView(view, R.id.swi_automatic_heart_test, "field 'swiAutomaticHeartTest'", Switch.class);
        view7f0a0c13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.swi_not_disturb_mode, "field 'swiNotDisturbMode' and method 'viewClick'");
        target.swiNotDisturbMode = Utils.castView(view, R.id.swi_not_disturb_mode, "field 'swiNotDisturbMode'", Switch.class);
        view7f0a0c18 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // Music control has no fragment field; the view is kept only in view7f0a07e9 for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.lrtv_music_control, "method 'onViewClicked'");
        view7f0a07e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OtherSettingFragment target = this.target;
        // A second call throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy.
        target.llNotDisturbModeTime = null;
        target.lrtvNotDisturbModeTime = null;
        target.swiTimeFormat = null;
        target.swiComplianceReminder = null;
        target.swiAutomaticHeartTest = null;
        target.swiNotDisturbMode = null;

        // Listeners are removed because each captured the fragment, which would otherwise stay
        // reachable from the views.
        view7f0a07eb.setOnClickListener(null);
        view7f0a07eb = null;
        view7f0a0c1a.setOnClickListener(null);
        view7f0a0c1a = null;
        view7f0a0c15.setOnClickListener(null);
        view7f0a0c15 = null;
        view7f0a0c13.setOnClickListener(null);
        view7f0a0c13 = null;
        view7f0a0c18.setOnClickListener(null);
        view7f0a0c18 = null;
        view7f0a07e9.setOnClickListener(null);
        view7f0a07e9 = null;
    }
}
