/*
 * Shows the device's temperature measurement switch and interval, and passes the user's changes to
 * the presenter. initData starts a load whose result arrives in showTemperatureState. Toggling the
 * switch calls updateEnabled. Clicking the settings block opens a number picker, and the picked
 * value goes to updateInterval. The settings block is visible only while the switch is on.
 */
package com.yh.vfit.ui.module.main.device.temperature;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.daltatix.vfit.R;
import com.yh.vfit.dialog.BaseDialog;
import com.yh.vfit.ui.base.view.BaseImmersiveFragment;
import com.yh.vfit.ui.module.main.device.DeviceActivity;
import com.yh.vfit.views.LeftRightTextView;

public class TemperatureSettingFragment extends BaseImmersiveFragment<TemperatureSettingPresenter>
        implements TemperatureSettingContract.ITemperatureSettingView, View.OnClickListener, LeftRightTextView.ChangeSwitchState {
    @BindView(R.id.lrtv_temperature_set)
    LeftRightTextView lrtvTemperatureSet;
    @BindView(R.id.lrtv_interval_time)
    LeftRightTextView lrtvIntervalTime;
    @BindView(R.id.linear_temperature_setting)
    LinearLayout linearTemperatureSetting;
    private DeviceActivity deviceActivity;

    @Override
    public void onSwitchStateChanged(LeftRightTextView view, boolean checked) {
        getPresenter().updateEnabled(checked ? 1 : 0);
        // Visibility follows the toggle at once, not the device's answer.
        linearTemperatureSetting.setVisibility(checked?View.VISIBLE:View.GONE);
    }

    @Override
    public void showTemperatureState(int tempSwitch, int timeInterval) {
        lrtvTemperatureSet.setBtnRightCheckState(tempSwitch);
        if (tempSwitch == 1) {
            linearTemperatureSetting.setVisibility(View.VISIBLE);
        } else {
            linearTemperatureSetting.setVisibility(View.GONE);
        }
        lrtvIntervalTime.setRightText(String.valueOf(timeInterval));
    }

    @NonNull
    @Override
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void initData() {
        getPresenter().loadData();
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.fragment_temperature_setting, container, false);
    }

    @Override
    public void initView() {
        deviceActivity = (DeviceActivity) getActivity();
        lrtvTemperatureSet.setChangeSwitchState(this);
        // The click listener is on the whole settings block, so onClick ignores which view was
        // clicked.
        linearTemperatureSetting.setOnClickListener(this);
    }

    @Override
    public TemperatureSettingPresenter createPresenter() {
        return new TemperatureSettingPresenter(this);
    }

    @Override
    public void onClick(View view) {

        String interval = lrtvIntervalTime.getRightText();
        // The picker starts from the interval row's current text, and its result goes to
        // onIntervalPicked.
        BaseDialog.showSingleNumberDialog(deviceActivity, R.string.interval_time, R.string.minute, 10, interval, 10, 60, (dialog, number) -> onIntervalPicked(dialog, number));
    }

    private void onIntervalPicked(Dialog dialog, String[] number) {
        // Only the first picked value is used, and it must be a decimal integer string for
        // parseInt. The row is updated before the presenter sends the value.
        String time = number[0];
        lrtvIntervalTime.setRightText(time);
        getPresenter().updateInterval( Integer.parseInt(time));

        dialog.dismiss();
    }
}
