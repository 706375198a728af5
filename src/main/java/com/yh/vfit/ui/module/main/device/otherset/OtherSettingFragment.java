/*
 * Shows and edits device settings: time format, goal reminder, automatic heart test,
 * do-not-disturb switch and time range, plus a link to music control. initData asks the presenter
 * to load settings, and the result comes back through showSettings, which sets the switches and
 * the visibility of the time-range row. A switch click turns current switch states into 0/1 codes
 * and sends only the clicked setting to the presenter. Clicking the time-range row parses its
 * text, opens a time-range dialog and sends the chosen times to the presenter.
 */
package com.yh.vfit.ui.module.main.device.otherset;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.ui.module.main.device.otherset.musiccontrol.MusicControlFragment;
import com.yh.vfit.views.LeftRightTextView;

public class OtherSettingFragment extends BaseImmersiveFragment<OtherSettingPresenter> implements OtherSettingContract.IOtherSettingView {
    /**
     * Set in initView; its getFragmentId supplies the container that switchFragment uses for the
     * music-control screen.
     */
    private DeviceActivity deviceActivity;
    @BindView(R.id.swi_time_format)
    Switch swiTimeFormat;
    @BindView(R.id.swi_compliance_reminder)
    Switch swiComplianceReminder;
    @BindView(R.id.swi_automatic_heart_test)
    Switch swiAutomaticHeartTest;
    @BindView(R.id.swi_not_disturb_mode)
    Switch swiNotDisturbMode;
    @BindView(R.id.ll_not_disturb_mode_time)
    LinearLayout llNotDisturbModeTime;
    @BindView(R.id.lrtv_not_disturb_mode_time)
    LeftRightTextView lrtvNotDisturbModeTime;

    @Override
    @NonNull
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        // The model queries the setting for the current device id and returns it through the
        // presenter to showSettings.
        getPresenter().loadSettings();
    }

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_other_setting, container, false);
    }

    @Override
    public void initView() {
        // Cast assumes the host is DeviceActivity; any other host throws ClassCastException.
        deviceActivity = (DeviceActivity) getActivity();
    }

    @Override
    public OtherSettingPresenter createPresenter() {
        return new OtherSettingPresenter(this);
    }

    @OnClick({R.id.lrtv_music_control, R.id.lrtv_not_disturb_mode_time})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lrtv_music_control) {
            // Music control replaces this screen in the activity's container, and the method
            // returns before any time parsing.
            switchFragment(deviceActivity.getFragmentId(), this, new MusicControlFragment());
            return;
        }
        String timeRangeStr;
        if (view.getId() == R.id.lrtv_not_disturb_mode_time) {
            // The row's right text is the "HH:mm-HH:mm" string set in showSettings.
            timeRangeStr = lrtvNotDisturbModeTime.getRightText();
        } else {
            timeRangeStr = "00:00-00:00";
        }
        // Example "22:00-07:30" gives start {"22","00"} and end {"07","30"}; text without "-" or
        // ":" throws ArrayIndexOutOfBoundsException here.
        final String[] timeRange = timeRangeStr.split("-");
        final String[] start = timeRange[0].split(":");
        final String[] end = timeRange[1].split(":");
        // The dialog opens at the current times, and its callback passes start hour, start minute,
        // end hour and end minute in the order saveNotDisturbTime takes them.
        BaseDialog.showDefaultTimeRangeDialog(getContext(), start[0], start[1], end[0], end[1], (dialog, strings) -> {
            if (view.getId() == R.id.lrtv_not_disturb_mode_time) {
                getPresenter().saveNotDisturbTime(strings[0], strings[1], strings[2], strings[3]);
            }
            // The dialog is dismissed whether or not a save was sent.
            dialog.dismiss();
        });
    }

    /**
     * All four codes are computed on each click, but the switch only sends the one matching the
     * clicked view.
     */
    @OnClick({R.id.swi_time_format, R.id.swi_compliance_reminder, R.id.swi_automatic_heart_test, R.id.swi_not_disturb_mode})
    public void viewClick(View view) {
        //开启使用0，关闭使用1
        int timeFormat = swiTimeFormat.isChecked() ? 0 : 1;
        //关闭使用0，开启使用1
        int targetRemind = swiComplianceReminder.isChecked() ? 1 : 0;
        //开启心率使用1，关闭使用0
        int heartAutoSwitch = swiAutomaticHeartTest.isChecked() ? 1 : 0;
        //开启使用1，关闭使用0
        int notDisturbSwitch = swiNotDisturbMode.isChecked() ? 1 : 0;
        // The Switch toggles before its click listener runs, so isChecked already reflects the new
        // state.
        switch (view.getId()) {
            case R.id.swi_time_format:
                getPresenter().saveTimeFormat(timeFormat);
                break;
            case R.id.swi_compliance_reminder:
                getPresenter().saveComplianceReminder(targetRemind);
                break;
            case R.id.swi_automatic_heart_test:
                getPresenter().saveAutomaticHeartTest(heartAutoSwitch);
                break;
            case R.id.swi_not_disturb_mode:
                getPresenter().saveNotDisturbMode(notDisturbSwitch);
                // The time-range row is shown only while do-not-disturb is on, matching what
                // showSettings does on load.
                llNotDisturbModeTime.setVisibility(swiNotDisturbMode.isChecked() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void showSettings(DeviceSetting deviceSetting) {
        // This text is the source that onViewClicked later splits, so it must keep the
        // "HH:mm-HH:mm" form.
        lrtvNotDisturbModeTime.setRightText(deviceSetting.getNotDisturbTime());
        // timeFormat 1 leaves the switch unchecked and any other value checks it, which is the
        // inverse of the other three settings and matches the 0/1 codes in viewClick.
        if (deviceSetting.getTimeFormat() == 1) {
            swiTimeFormat.setChecked(false);
        } else {
            swiTimeFormat.setChecked(true);
        }
        if (deviceSetting.getTargetRemind() == 1) {
            swiComplianceReminder.setChecked(true);
        } else {
            swiComplianceReminder.setChecked(false);
        }
        if (deviceSetting.getHeartAutoSwitch() == 1) {
            swiAutomaticHeartTest.setChecked(true);
        } else {
            swiAutomaticHeartTest.setChecked(false);
        }
        if (deviceSetting.getNotDisturbSwitch() == 1) {
            swiNotDisturbMode.setChecked(true);
            llNotDisturbModeTime.setVisibility(View.VISIBLE);
        } else {
            swiNotDisturbMode.setChecked(false);
            llNotDisturbModeTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the fragment's own destruction.
        getPresenter().onDestroy();
    }
}
