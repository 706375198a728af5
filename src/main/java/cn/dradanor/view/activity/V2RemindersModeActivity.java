/*
 * Lets the user toggle four cycle-related reminders (menstrual, ovulation, ovulation peak, end of
 * ovulation) on a stage-info object passed in by the caller. onCreate reads the object from the
 * "bean" extra, wires the switch listeners, then sets each switch from the stored flags. Every
 * toggle writes 1 or 0 into the matching field and immediately sends the whole object to the
 * device through the view model. Pressing back returns the edited object to the caller as the
 * activity result.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WOMAN_STAGE_INFO;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2RemindersModeVM;
import cn.dortafen.sport.databinding.V2ActivityRemindersModeBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.daltatix.vfit.R;

public class V2RemindersModeActivity extends BaseActivity<V2RemindersModeVM, V2ActivityRemindersModeBinding> {

    /**
     * Shared by every listener and returned on back press. It holds the single in-memory copy of
     * the settings being edited.
     */
    private K6_DATA_TYPE_WOMAN_STAGE_INFO k6_data_type_woman_stage_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_reminders_mode);
        initImmersionBar();
        setTitle(R.string.reminders_mode);
        // The caller must supply this extra. initSwitch and every listener dereference it without
        // a null check.
        k6_data_type_woman_stage_info = (K6_DATA_TYPE_WOMAN_STAGE_INFO) getIntent().getSerializableExtra("bean");
        setClickListener();
        initSwitch();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    private void initSwitch() {
        // A flag of exactly 1 shows the switch as on. Any other value shows it as off.
        bindingView.swCycleReminders.setOpen(k6_data_type_woman_stage_info.getRemind_mode_menstrual() == 1);
        bindingView.swOvulationReminder.setOpen(k6_data_type_woman_stage_info.getRemind_mode_ovulation() == 1);
        bindingView.swOvulationPeakReminders.setOpen(k6_data_type_woman_stage_info.getRemind_mode_ovulation_peak() == 1);
        bindingView.swEndOfOvulationReminder.setOpen(k6_data_type_woman_stage_info.getRemind_mode_end_ovulation() == 1);

    }

    private void setClickListener() {
        // The full object is resent on each toggle, so the device always receives all four flags
        // together, not only the changed one.
        bindingView.swCycleReminders.setmOnSwithButonChangedListener(open -> {
            k6_data_type_woman_stage_info.setRemind_mode_menstrual(open?1:0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
        bindingView.swOvulationReminder.setmOnSwithButonChangedListener(open -> {
            k6_data_type_woman_stage_info.setRemind_mode_ovulation(open?1:0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
        bindingView.swOvulationPeakReminders.setmOnSwithButonChangedListener(open -> {
            k6_data_type_woman_stage_info.setRemind_mode_ovulation_peak(open?1:0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });
        bindingView.swEndOfOvulationReminder.setmOnSwithButonChangedListener(open -> {
            k6_data_type_woman_stage_info.setRemind_mode_end_ovulation(open?1:0);
            viewModel.sysTodev(k6_data_type_woman_stage_info);
        });

    }

    /**
     * Returns the possibly edited object under the same "bean" key with RESULT_OK, then finishes
     * directly instead of using the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("bean",k6_data_type_woman_stage_info);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
