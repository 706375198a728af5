/*
 * Shows four reminder switches for a menstrual-cycle info object received under the intent extra
 * "bean". Toggling a switch writes 1 or 0 into the matching flag of that same object. It then
 * hands the whole object to the view model, which pushes it to the device and stores it. Pressing
 * back returns the mutated object under "bean" with RESULT_OK, so the caller sees every change
 * made on this screen.
 */
package com.daltatix.view.activity.device.menstrual;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.dortafen.sport.databinding.V2ActivityRemindersModeBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;
import com.daltatix.view.activity.base.BaseActivity;

public class V2RemindersModeActivity extends BaseActivity<V2RemindersModeVM, V2ActivityRemindersModeBinding> {
    /**
     * Shared by every switch listener and returned on back; it is the object read from the intent,
     * mutated in place rather than copied.
     */
    private K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_reminders_mode);
        initImmersionBar();
        setTitle(R.string.reminders_mode);
        // The extra must be present: if it is missing, this field stays null and initSwitch fails
        // on its first getter call.
        k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getIntent().getSerializableExtra("bean");
        setBarStyle(R.mipmap.back_gray, getResources().getColor(R.color.black), getResources().getColor(R.color.white));
        // Listeners are attached before initSwitch runs. Any switch whose state setChecked changes
        // from its layout default therefore fires its listener and sends the object again.
        setClickListener();
        initSwitch();
    }


    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    private void initSwitch() {
        // Only a flag of exactly 1 shows as on; 0 or any other value shows as off.
        bindingView.swCycleReminders.setChecked(k6_data_type_woman_stage_info.getRemind_mode_menstrual() == 1);
        bindingView.swOvulationReminder.setChecked(k6_data_type_woman_stage_info.getRemind_mode_ovulation() == 1);
        bindingView.swOvulationPeakReminders.setChecked(k6_data_type_woman_stage_info.getRemind_mode_ovulation_peak() == 1);
        bindingView.swEndOfOvulationReminder.setChecked(k6_data_type_woman_stage_info.getRemind_mode_end_ovulation() == 1);
    }

    private void setClickListener() {
        bindingView.swCycleReminders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 月经期提醒
                k6_data_type_woman_stage_info.setRemind_mode_menstrual(isChecked ? 1 : 0);
                // The whole object, with all four flags, is sent and saved, not just the flag that
                // changed.
                viewModel.sysTodev(k6_data_type_woman_stage_info);
            }
        });

        bindingView.swOvulationReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 排卵期提醒
                k6_data_type_woman_stage_info.setRemind_mode_ovulation(isChecked ? 1 : 0);
                viewModel.sysTodev(k6_data_type_woman_stage_info);
            }
        });

        bindingView.swOvulationPeakReminders.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 排卵高峰提醒
                k6_data_type_woman_stage_info.setRemind_mode_ovulation_peak(isChecked ? 1 : 0);
                viewModel.sysTodev(k6_data_type_woman_stage_info);
            }
        });

        bindingView.swEndOfOvulationReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 排卵末期提醒
                k6_data_type_woman_stage_info.setRemind_mode_end_ovulation(isChecked ? 1 : 0);
                viewModel.sysTodev(k6_data_type_woman_stage_info);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The caller gets back the object carrying every toggle made on this screen, under the
        // same "bean" key it was passed in with.
        intent.putExtra("bean", k6_data_type_woman_stage_info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
