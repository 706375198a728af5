/*
 * Reads stored heart-rate records for one device from HeartRateData and hands them to the
 * presenter. It also sends the measure on/off command over BLE and turns event-bus events into
 * presenter callbacks. The device id is read once in the constructor and used for every query. The
 * constructor passes all records to initDates, so the date list is ready as soon as the model
 * exists. All subscriber methods run on the main thread.
 */
package com.yh.vfit.ui.module.main.health.heart;

import com.yh.vfit.data.HeartRateData;
import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.eventbus.SensorDataControlEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.module.main.health.BleConnectStateModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeartModel extends BleConnectStateModel<HeartContract.IHeartPresenter> implements HeartContract.IHeartModel {

    private long deviceId;
    private HeartRateData heartRateData;

    public HeartModel(HeartContract.IHeartPresenter presenter) {
        super(presenter);
        heartRateData = HeartRateData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();
        List<HeartRateRecord> records = heartRateData.listRecords(deviceId);
        getPresenter().initDates(records);
    }

    public void queryRecord(String selectedDate) {
        // For a date without a record, showRecord receives null and turns it into "--" values.
        HeartRateRecord record = heartRateData.findRecord(deviceId, selectedDate);
        getPresenter().showRecord(record);
    }

    public void queryMonth(int year, int month) {
        List<HeartRateRecord> records = heartRateData.listRecordsByMonth(deviceId, year, month);
        // showRecords calls size() on this list, so it must not be null.
        getPresenter().showRecords(records);
    }

    public void queryWeek(String startDate, String endDate) {
        List<HeartRateRecord> records = heartRateData.listRecordsBetween(deviceId, startDate, endDate);
        getPresenter().showRecords(records);
    }

    public void sendMeasureCommand(int flag) {
        // flag is passed through unchanged; per toggleMeasure, 0 stops and 1 starts.
        byte[] command = ProtocolAppToDevice.buildCommand7(flag);
        bleManager.sendData(getDevice(), command);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent answerEvent) {
        int dataType = answerEvent.getDataType();
        if (dataType != 0x07) {
            return;
        }
        answerEvent.isState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent event) {
        // Only data type 0x02 triggers a refresh, which reaches HeartFragment.refreshData through
        // the presenter.
        int dataType = event.getDataType();
        if (dataType != 0x02) {
            return;
        }
        getPresenter().onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorDataControl(SensorDataControlEvent event) {
        int sensorType = event.getSensorType();
        int switchState = event.getSwitchState();
        // Sensor types 0x00 and 0x01 pass. switchState goes on to setMeasuring, where 0 means
        // stopped and any other value means running.
        if (sensorType != 0x01 && sensorType != 0x00) return;
        getPresenter().onMeasuring(switchState);
    }
}
