/*
 * Keeps the temperature setting loaded by the model, and turns each switch or interval edit into a
 * send of the whole setting.
 */
package com.yh.vfit.ui.module.main.device.temperature;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class TemperatureSettingPresenter extends BluetoothPresenter<TemperatureSettingContract.ITemperatureSettingView, TemperatureSettingModel>
        implements TemperatureSettingContract.ITemperatureSettingPresenter {
    /**
     * Null until onSettingLoaded runs, so updateEnabled and updateInterval depend on loadData
     * having finished first. loadSetting never passes null.
     */
    private DeviceSetting deviceSetting;

    public TemperatureSettingPresenter(TemperatureSettingContract.ITemperatureSettingView temperatureSettingView) {
        super(temperatureSettingView);
    }

    @Override
    public void onSettingLoaded(DeviceSetting deviceSetting) {
        this.deviceSetting = deviceSetting;
        getView().showTemperatureState(deviceSetting.getTempSwitch(), deviceSetting.getTempTimeInterval());
    }

    public void loadData() {
        getModel().loadSetting();
    }

    @Override
    public TemperatureSettingModel createModel() {
        return new TemperatureSettingModel(this);
    }

    /**
     * Each change is sent straight away together with the other stored fields, after a sending
     * message is shown.
     */
    public void updateEnabled(int enabled) {
        deviceSetting.setTempSwitch(enabled);
        getView().showLoadingRes(R.string.loading_sending);
        getModel().sendSetting(deviceSetting);
    }

    public void updateInterval(int time) {
        deviceSetting.setTempTimeInterval(time);
        getView().showLoadingRes(R.string.loading_sending);
        getModel().sendSetting(deviceSetting);
    }
}
