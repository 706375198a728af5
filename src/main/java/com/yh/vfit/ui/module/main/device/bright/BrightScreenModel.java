/*
 * Loads the current device's DeviceSetting from the greenDAO session and sends switch or time
 * changes to the device. Each change is saved to the database only after the device confirms it.
 * loadSetting hands the setting object to the presenter, and saveAndSend edits that same object
 * before sending command 127. onDeviceAnswer and onDeviceSetting receive EventBus events on the
 * main thread, reload the setting and notify the presenter.
 */
package com.yh.vfit.ui.module.main.device.bright;

import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.DeviceSettingEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrightScreenModel extends BluetoothModel<BrightScreenContract.IBrightScreenPresenter> implements BrightScreenContract.IBrightScreenModel {

    /**
     * Read once in the constructor, so the model keeps using the device that was current when it
     * was created.
     */
    private long deviceId;
    private DeviceSetting deviceSetting;

    public BrightScreenModel(BrightScreenContract.IBrightScreenPresenter presenter) {
        super(presenter);
        deviceId = DeviceManager.getInstance().getDeviceId();
    }

    public void loadSetting() {
        deviceSetting = daoSession.getDeviceSettingDao().queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
        // a device with no stored row starts from the default setting here too: saveAndSend changes this object
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
        }
        getPresenter().showSetting(deviceSetting);
    }

    public void saveAndSend(int state, int startHour, int startMinute, int endHour, int endMinute) {
        deviceSetting.setHandRiseSwitch(state);
        // Each part is zero-padded to two digits: 8, 0, 22, 30 gives "08:00-22:30", the form that
        // the presenter and fragment split on "-" and ":".
        String time = (startHour < 10 ? "0" : "") + startHour + ":" + (startMinute < 10 ? "0" : "") + startMinute
                + "-" + (endHour < 10 ? "0" : "") + endHour + ":" + (endMinute < 10 ? "0" : "") + endMinute;
        deviceSetting.setHandRiseTime(time);
        byte[] value = ProtocolAppToDevice.buildCommand127(
                state,
                startHour, startMinute,
                endHour, endMinute
        );
        bleManager.sendData(getDevice(), value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        if (event.getDataType() == 127) {
            if (event.isState()) {
                // A default object created in loadSetting has no device id yet, so it gets the
                // current one before it is stored.
                if (deviceSetting.getDeviceId() == 0) {
                    deviceSetting.setDeviceId(deviceId);
                }
                daoSession.getDeviceSettingDao().insertOrReplace(deviceSetting);
            }
            // Clearing the session drops cached entities, so loadSetting reads the row again;
            // after a failed answer this discards the edits saveAndSend made, and the view goes
            // back to the stored values.
            daoSession.clear();
            loadSetting();
            getPresenter().onViewAction();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSetting(DeviceSettingEvent event) {
        daoSession.clear();
        deviceSetting = daoSession.getDeviceSettingDao().queryBuilder().where(DeviceSettingDao.Properties.DeviceId.eq(deviceId)).unique();
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
        }
        loadSetting();
        getPresenter().onViewAction();
    }
}
