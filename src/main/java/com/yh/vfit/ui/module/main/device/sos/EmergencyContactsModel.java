/*
 * Reads and writes the SOS part of the stored device setting for the current device. loadSetting
 * queries the settings row by device id and hands it, possibly null, to the presenter. sendSetting
 * keeps the edited setting and sends its switch and phone to the device over Bluetooth. When the
 * device answers with data type 137, a successful answer saves the kept setting, and any answer of
 * that type triggers a reload.
 */
package com.yh.vfit.ui.module.main.device.sos;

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

public class EmergencyContactsModel extends BluetoothModel<EmergencyContactsContract.IEmergencyContactsPresenter>
        implements EmergencyContactsContract.IEmergencyContactsModel {
    /**
     * Read once at construction, so the model stays tied to the device that was current at that
     * time.
     */
    private long deviceId;
    private DeviceSetting deviceSetting;

    public EmergencyContactsModel(EmergencyContactsContract.IEmergencyContactsPresenter presenter) {
        super(presenter);
        deviceId = DeviceManager.getInstance().getDeviceId();
    }


    public void loadSetting() {
        AbstractDao settingDao = daoSession.getDeviceSettingDao();
        WhereCondition condition = DeviceSettingDao.Properties.DeviceId.eq(deviceId);
        // unique() yields null when no row exists for this device, and the presenter then
        // substitutes a blank setting.
        deviceSetting = (DeviceSetting) settingDao.queryBuilder().where(condition).unique();
        getPresenter().onSettingLoaded(deviceSetting);
    }


    public void sendSetting(DeviceSetting deviceSetting) {
        this.deviceSetting = deviceSetting;
        byte[] bytes = ProtocolAppToDevice.buildNameCommand(deviceSetting.getSosSwitch(), deviceSetting.getSosPhone());
        bleManager.sendData(getDevice(), bytes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        int dataType = event.getDataType();
        if (dataType == 137) {
            if (event.isState()) {
                //更新数据库
                if (deviceSetting.getDeviceId() == 0) {
                    // A setting that was created blank has device id 0, so it takes the current
                    // device's id before insertOrReplace writes it.
                    deviceSetting.setDeviceId(deviceId);
                }
                daoSession.getDeviceSettingDao().insertOrReplace(deviceSetting);
            }
            loadSetting();
            getPresenter().onViewAction();
        }
    }
}
