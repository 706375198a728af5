/*
 * Loads, sends and stores the automatic heart-rate setting for the device whose id is read once
 * when the model is created. The same DeviceSetting object is handed to the presenter, which
 * changes it before sending, so the model saves the presenter's change when the device confirms
 * command 128.
 */
package com.yh.vfit.ui.module.main.device.heart;

import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

public class AutomaticHeartModel extends BluetoothModel<AutomaticHeartContract.IAutomaticHeartPresenter>
implements AutomaticHeartContract.IAutomaticHeartModel {
    private long deviceId;
    private DeviceSetting deviceSetting;

    public AutomaticHeartModel(AutomaticHeartContract.IAutomaticHeartPresenter presenter) {
        super(presenter);

        this.deviceId = DeviceManager.getInstance().getDeviceId();
    }

    /**
     * 从DB中加载DeviceSetting对象
     */
    public void loadDeviceSetting() {
        AbstractDao daoDevice= this.daoSession.getDeviceSettingDao();
        WhereCondition settingCondition = DeviceSettingDao.Properties.DeviceId.eq(this.deviceId);
        this.deviceSetting = (DeviceSetting) daoDevice.queryBuilder().where(settingCondition).unique();
        // a device with no stored row starts from a new setting, which the presenter changes and onDeviceAnswer stores
        if (this.deviceSetting == null) {
            this.deviceSetting = new DeviceSetting();
        }

        this.getPresenter().onSettingLoaded(this.deviceSetting);
    }

    /**
     * 发送指令给蓝牙设备
     * @param value 设置值
     */
    public void sendHeartSetting(int value) {
        // The single on/off value is passed for both arguments of the command.
        byte[] data = ProtocolAppToDevice.buildCommand128(value, value);

        this.bleManager.sendData(this.getDevice(), data);
    }

    /**
     * 蓝牙设备回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        if (event.getDataType() == 128) {
            if (event.isState()) {
                // A new setting has no device id yet; it is stamped only while still 0, so a
                // loaded row's id is left as it is.
                if (this.deviceSetting.getDeviceId() == 0L) {
                    this.deviceSetting.setDeviceId(this.deviceId);
                }

                this.daoSession.getDeviceSettingDao().insertOrReplace(this.deviceSetting);
            }

            // Whether or not the answer succeeded, the cache is cleared and the setting reloaded,
            // so after a failure the switch goes back to the stored value.
            this.daoSession.clear();
            this.loadDeviceSetting();
            this.getPresenter().onViewAction();
        }
    }
}
