/*
 * Loads temperature data for one device and pushes every result to the presenter instead of
 * returning it. Records come from the TempData singleton and the unit setting comes from the
 * greenDAO UnitSettingDao. The device id is read once at construction, and the constructor already
 * sends the full record list, so the presenter must accept setRecordList as soon as the model
 * exists. The model also sends the measure command over BLE and turns EventBus events into
 * presenter calls on the main thread.
 */
package com.yh.vfit.ui.module.main.health.temperature;

import com.yh.vfit.data.TempData;
import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.entity.health.temp.TempRecord;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.eventbus.SensorDataControlEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.module.main.health.BleConnectStateModel;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class TemperatureModel extends BleConnectStateModel<TemperatureContract.ITemperaturePresenter> implements TemperatureContract.ITemperatureModel {

    private TempData tempData;
    /**
     * Captured once; all queries use this id even if the current device changes later.
     */
    private long deviceId;
    private final UnitSettingDao unitSettingDao;

    public TemperatureModel(TemperatureContract.ITemperaturePresenter presenter) {
        super(presenter);

        tempData = TempData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();
        // daoSession comes from the base model.
        unitSettingDao = daoSession.getUnitSettingDao();
        List<TempRecord> list = tempData.getRecords(deviceId);
        getPresenter().setRecordList(list);
    }

    public void loadRecord(String date) {
        TempRecord tempRecord = tempData.getRecord(deviceId, date);
        if (tempRecord != null) {
            // Reverses the record's own list in place before handing it on; a null record is
            // passed on unchanged.
            Collections.reverse(tempRecord.getListTemp());
        }
        getPresenter().showRecord(tempRecord);
    }

    public void loadMonthRecords(int year, int month) {
        List<TempRecord> list = tempData.getRecordsByMonth(deviceId, year, month);
        getPresenter().updateRecordList(list);
    }

    public void loadUnitSetting() {
        WhereCondition cond = UnitSettingDao.Properties.DeviceId.eq(deviceId);
        // unique() returns null when the device has no row and throws when there is more than one.
        UnitSetting unitSetting = unitSettingDao.queryBuilder().where(cond).unique();
        getPresenter().setUnitSetting(unitSetting);
    }

    public void loadWeekRecords(String start, String end) {
        List<TempRecord> list = tempData.getRecordsBetween(deviceId, start, end);
        getPresenter().updateRecordList(list);
    }

    public void sendMeasureCommand(int opened) {
        // The opened flag is encoded into the command bytes, which go to the current device.
        byte[] command = ProtocolAppToDevice.buildCommand24(opened);
        bleManager.sendData(getDevice(), command);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Only answers of data type 7 are handled.
        if (event.getDataType() != 7) {
            return;
        }
        event.isState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent event) {
        // Any type 7 health-data update causes a full reload through the presenter.
        if (event.getDataType() != 7) {
            return;
        }
        // 数据有更新，重新加载
        getPresenter().loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorDataControl(SensorDataControlEvent event) {
        int type = event.getSensorType();
        int state = event.getSwitchState();

        // Only sensor types 5 and 0 forward their switch state as the measuring state.
        if (type == 5 || type == 0) {
            getPresenter().onMeasureStateChanged(state);
        }
    }
}
