/*
 * Loads and sends the temperature measurement part of the device setting. loadSetting reads the
 * current device's row, fills in defaults and passes the result to the presenter. sendSetting
 * keeps the edited setting and writes a command with the switch and interval to the device. An
 * answer of type 136 saves the kept setting when it reports success, and any such answer reloads
 * the setting into the view.
 */
package com.yh.vfit.ui.module.main.device.temperature;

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

public class TemperatureSettingModel extends BluetoothModel<TemperatureSettingContract.ITemperatureSettingPresenter>
        implements TemperatureSettingContract.ITemperatureSettingModel {
    private DeviceSetting deviceSetting;
    private long deviceId;

    public TemperatureSettingModel(TemperatureSettingContract.ITemperatureSettingPresenter presenter) {
        super(presenter);
        this.deviceId = DeviceManager.getInstance().getDeviceId();
    }

    public void loadSetting() {
        // Clearing the session's cached entities makes the query build a fresh object from the
        // database, rather than return the instance the presenter may have edited.
        daoSession.clear();
        AbstractDao settingDao = daoSession.getDeviceSettingDao();

        WhereCondition condition = DeviceSettingDao.Properties.DeviceId.eq(deviceId);
        deviceSetting = (DeviceSetting) settingDao.queryBuilder().where(condition).unique();
        // A missing row and a stored interval of 0 both end up as 10. For example, a row saved
        // with tempTimeInterval 0 is shown as 10, but it stays 0 in the database until it is saved
        // again.
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
            deviceSetting.setTempTimeInterval(10);
        }
        if (deviceSetting.getTempTimeInterval() == 0) {
            deviceSetting.setTempTimeInterval(10);
        }
        getPresenter().onSettingLoaded(deviceSetting);
    }


    public void sendSetting(DeviceSetting deviceSetting) {
        this.deviceSetting = deviceSetting;
        byte[] bytes = ProtocolAppToDevice.buildCommand136(deviceSetting.getTempSwitch(), deviceSetting.getTempTimeInterval());
        bleManager.sendData(getDevice(), bytes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        int dataType = event.getDataType();
        if (dataType == 136) {
            if (event.isState()) {
                //更新数据库
                if (deviceSetting.getDeviceId() == 0) {
                    deviceSetting.setDeviceId(deviceId);
                }
                daoSession.getDeviceSettingDao().insertOrReplace(deviceSetting);
            }
            loadSetting();
            getPresenter().onViewAction();
        }
    }
}
