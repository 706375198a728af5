/*
 * Holds the current device's DeviceSetting, read from the greenDAO database by device id, and
 * sends changes to the device over Bluetooth. Each save method edits the in-memory setting and
 * sends a protocol command but does not write the database. onDeviceAnswer persists the setting
 * only when the device reports success, then reloads from the database and notifies the presenter.
 * A failed answer also reloads, which discards the unconfirmed edit. loadSetting has to run before
 * any save, since the saves dereference deviceSetting.
 */
package com.yh.vfit.ui.module.main.device.otherset;

import com.yh.vfit.data.greendao.DeviceSettingDao;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.entity.device.TimePeriod;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.DeviceSettingEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

public class OtherSettingModel extends BluetoothModel<OtherSettingContract.IOtherSettingPresenter> implements OtherSettingContract.IOtherSettingModel {
    /**
     * Working copy, replaced on every loadSetting and also shared with the presenter through
     * onSettingLoaded.
     */
    private DeviceSetting deviceSetting;
    /**
     * Read once at construction.
     */
    private long deviceId;

    public OtherSettingModel(OtherSettingContract.IOtherSettingPresenter presenter) {
        super(presenter);
        deviceId = DeviceManager.getInstance().getDeviceId();
    }

    public void loadSetting() {
        // Clearing the session's cache makes the query build a fresh entity from the stored row,
        // not return the edited in-memory object.
        daoSession.clear();
        AbstractDao deviceSettingDao = daoSession.getDeviceSettingDao();
        final WhereCondition where = DeviceSettingDao.Properties.DeviceId.eq(deviceId);
        // unique() yields null when no row matches this device.
        this.deviceSetting = (DeviceSetting) deviceSettingDao.queryBuilder().where(where).unique();
        if (deviceSetting == null) {
            // A new setting has device id 0 until onDeviceAnswer assigns the real id before
            // inserting.
            deviceSetting = new DeviceSetting();
        }
        getPresenter().onSettingLoaded(deviceSetting);
    }

    /**
     * notDisturbSwitch is the do-not-disturb on/off value, 1 or 0.
     */
    public void saveNotDisturbSettings(int notDisturbSwitch, int hourStart, int minuteStart, int hourEnd, int minuteEnd) {
        deviceSetting.setNotDisturbSwitch(notDisturbSwitch);
        // Each part is padded to two digits, for example 7, 5, 22, 0 becomes "07:05-22:00", the
        // form the fragment and presenter split.
        String hourStartPad = hourStart < 10 ? "0" : "";
        String minuteStartPad = minuteStart < 10 ? "0" : "";
        String hourEndPad = hourEnd < 10 ? "0" : "";
        String minuteEndPad = minuteEnd < 10 ? "0" : "";
        deviceSetting.setNotDisturbTime(hourStartPad + hourStart + ":" + minuteStartPad + minuteStart + "-" + hourEndPad + hourEnd + ":" + minuteEndPad + minuteEnd);
        // A single period is sent, with the count argument 1 matching the one-element list.
        byte[] data = ProtocolAppToDevice.buildTimePeriods(notDisturbSwitch, 1, Collections.singletonList(new TimePeriod(hourStart, minuteStart, hourEnd, minuteEnd)));
        // Sent immediately; the string stored above reaches the database only on a successful
        // device answer.
        bleManager.sendData(getDevice(), data);
    }

    public void saveAutomaticHeartTest(int heartAutoSwitch) {
        deviceSetting.setHeartAutoSwitch(heartAutoSwitch);
        // The same switch value is passed as both arguments.
        byte[] data = ProtocolAppToDevice.buildCommand128(heartAutoSwitch, heartAutoSwitch);
        bleManager.sendData(getDevice(), data);
    }

    public void saveComplianceReminder(int targetRemind) {
        deviceSetting.setTargetRemind(targetRemind);
        byte[] data = ProtocolAppToDevice.buildCommand125(targetRemind);
        bleManager.sendData(getDevice(), data);
    }

    public void saveTimeFormat(int timeFormat) {
        deviceSetting.setTimeFormat(timeFormat);
        // The second argument is fixed at 0.
        byte[] data = ProtocolAppToDevice.buildCurrentTimeCommand(timeFormat, 0);
        bleManager.sendData(getDevice(), data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Only these answer types cause a save and reload; all others are ignored.
        switch (event.getDataType()) {
            case 2:
            case 104:
            case 125:
            case 128:
            case 115:
            case 127:
                // Persisted only when the device reports success; otherwise the reload below
                // restores the stored values.
                if (event.isState()) {
                    // A new setting gets the device id before insertion so the query in
                    // loadSetting finds it next time.
                    if (deviceSetting.getDeviceId() == 0L) {
                        deviceSetting.setDeviceId(deviceId);
                    }
                    daoSession.getDeviceSettingDao().insertOrReplace(deviceSetting);
                }
                //重新查询数据库刷新界面
                loadSetting();
                // Runs after the reload, so the view already shows the stored settings.
                getPresenter().onViewAction();
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSetting(DeviceSettingEvent event) {
        // Any DeviceSettingEvent reloads from the database and pushes the result to the view,
        // whatever the event holds.
        loadSetting();
    }
}
