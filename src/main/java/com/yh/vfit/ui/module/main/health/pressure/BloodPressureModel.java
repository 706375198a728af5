/*
 * Gets stored blood-pressure records for the current device from the shared BloodPressureData
 * store and hands them to the presenter. A day is returned as one record, and a week or month as a
 * list. It sends the start or stop measure command to the device and listens for EventBus events
 * on the main thread. Incoming health data and sensor switch state are forwarded to the presenter.
 */
package com.yh.vfit.ui.module.main.health.pressure;

import com.yh.vfit.data.BloodPressureData;
import com.yh.vfit.entity.health.pressure.BloodPressureInfo;
import com.yh.vfit.entity.health.pressure.BloodPressureRecord;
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

public class BloodPressureModel extends BleConnectStateModel<BloodPressureContract.IBloodPressurePresenter>
        implements BloodPressureContract.IBloodPressureModel {

    private BloodPressureData bloodPressureData;
    /**
     * Read once at construction; every later query uses this id.
     */
    private long deviceId;

    public BloodPressureModel(BloodPressureContract.IBloodPressurePresenter presenter) {
        super(presenter);
        bloodPressureData = BloodPressureData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();

        // The constructor calls back into the presenter with the device's records, so the date
        // list is built as soon as the model is created.
        List<BloodPressureRecord> listRecord = bloodPressureData.getRecordsByDevice(deviceId);
        ((BloodPressureContract.IBloodPressurePresenter)getPresenter()).loadDates(listRecord);
    }

    public void queryRecordByDate(String dateTime) {
        BloodPressureRecord record = bloodPressureData.getRecordByTime(deviceId, dateTime);
        if(record!=null){
            List<BloodPressureInfo> list=record.getListBloodPressure();
            // Reverses, in place, the list that the record returns before it is shown, so the
            // display order is the opposite of the order the store returned.
            Collections.reverse(list);
        }
        // A null record is still passed on; the presenter shows placeholders for it.
        getPresenter().showDayRecord(record);
    }

    public void queryMonth(int year, int month) {
        List<BloodPressureRecord> listUiRecord =
                bloodPressureData.getRecordsByMonth(deviceId, year, month);
        getPresenter().showRangeStatistics(listUiRecord);
    }

    public void queryRange(String start, String end) {
        List<BloodPressureRecord> listUiWeekRecord =
                bloodPressureData.getRecordsBetween(deviceId, start, end);
        getPresenter().showRangeStatistics(listUiWeekRecord);
    }


    public void sendMeasureCommand(int flag) {
        // The flag chosen in the fragment goes into the command unchanged.
        byte[] measureCommand = ProtocolAppToDevice.buildCommand18(flag);
        bleManager.sendData(getDevice(), measureCommand);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        if (event.getDataType() == 7) {
            boolean success =  event.isState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent event) {
        // Only this data type triggers a reload; the presenter passes it on to the view's
        // onDataSynced.
        if (event.getDataType() == 4) {
            getPresenter().onHealthDataReceived();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorDataControl(SensorDataControlEvent event) {
        int sensorType = event.getSensorType();
        int sate = event.getSwitchState();
        // Only these two sensor types update the measure button; all others are ignored.
        if(sensorType==2||sensorType==0){
            getPresenter().onSensorState(sate);
        }
    }
}
