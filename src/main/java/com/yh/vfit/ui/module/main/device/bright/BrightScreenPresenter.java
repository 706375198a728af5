/*
 * Links the bright-screen view and model. It keeps the DeviceSetting object that the model passes
 * to showSetting, and uses its stored state and time text to fill in the half of a change the user
 * did not edit. showSetting must run before either send method, because both read that field.
 */
package com.yh.vfit.ui.module.main.device.bright;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class BrightScreenPresenter extends BluetoothPresenter<BrightScreenContract.IBrightScreenView, BrightScreenModel> implements BrightScreenContract.IBrightScreenPresenter {

    private DeviceSetting deviceSetting;

    public BrightScreenPresenter(BrightScreenContract.IBrightScreenView view) {
        super(view);
    }

    @Override
    public BrightScreenModel createModel() {
        return new BrightScreenModel(this);
    }

    @Override
    public void showSetting(DeviceSetting deviceSetting) {
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
        }
        this.deviceSetting = deviceSetting;
        getView().showBrightScreen(deviceSetting.getHandRiseSwitch(), deviceSetting.getHandRiseTime());
    }

    public void requestSetting() {
        getModel().loadSetting();
    }

    public void sendSwitchState(int state) {
        getView().showLoadingRes(R.string.loading_sending);
        // Integer.parseInt accepts the zero-padded parts, so "08:00-22:30" is sent as 8, 0, 22, 30
        // with the new state.
        String[] times = deviceSetting.getHandRiseTime().split("-");
        String[] start = times[0].split(":");
        String[] end = times[1].split(":");
        getModel().saveAndSend(
                state,
                Integer.parseInt(start[0]), Integer.parseInt(start[1]),
                Integer.parseInt(end[0]), Integer.parseInt(end[1])
        );
    }

    public void sendTimeRange(String startHour, String startMinute, String endHour, String endMinute) {
        getModel().saveAndSend(
                deviceSetting.getHandRiseSwitch(),
                Integer.parseInt(startHour), Integer.parseInt(startMinute),
                Integer.parseInt(endHour), Integer.parseInt(endMinute)
        );
    }
}
