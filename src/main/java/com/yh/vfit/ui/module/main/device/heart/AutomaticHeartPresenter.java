/*
 * Passes the switch value between the view and the model and keeps the setting object the model
 * loaded, so that saving changes that shared object.
 */
package com.yh.vfit.ui.module.main.device.heart;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class AutomaticHeartPresenter extends BluetoothPresenter<AutomaticHeartContract.IAutomaticHeartView, AutomaticHeartModel>
implements AutomaticHeartContract.IAutomaticHeartPresenter {
    private DeviceSetting deviceSetting;

    public AutomaticHeartPresenter(AutomaticHeartContract.IAutomaticHeartView view) {
        super(view);
    }

    /**
     * 设备信息已经准备好了，开始显示UI
     * @param deviceSetting DeviceSetting
     */
    @Override
    public void onSettingLoaded(DeviceSetting deviceSetting) {
        // A null setting falls back to a new one, so the view still gets a value to show.
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
        }
        this.deviceSetting = deviceSetting;

        this.getView().setHeartEnabled(this.deviceSetting.getHeartAutoSwitch());
    }

    /**
     * 加载设置
     */
    public void loadSetting() {
        this.getModel().loadDeviceSetting();
    }

    @Override
    public AutomaticHeartModel createModel() {
        return new AutomaticHeartModel(this);
    }

    /**
     * 保存心率设置
     * @param value 设置值
     */
    public void saveHeartSetting(int value) {
        // The value is written into the shared setting before sending, because the model saves
        // that object when the device answers.
        this.deviceSetting.setHeartAutoSwitch(value);
        this.getView().showLoadingRes(R.string.loading_sending);
        this.getModel().sendHeartSetting(value);
    }
}
