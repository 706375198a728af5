/*
 * Data side of the blood sugar screen: it reads stored records and reference standards for the
 * current device and sends record results back through presenter callbacks instead of return
 * values. Its stores are the BloodSugarData and BloodSugarReferenceData singletons. Device events
 * arrive on the main thread and become presenter calls. Measure commands are built from a type and
 * value and sent to the device over the inherited BLE manager. The constructor already pushes the
 * device's records to loadMonthRecords, so the presenter must be able to take that callback while
 * its model is still being created.
 */
package com.yh.vfit.ui.module.main.health.sugar;

import com.yh.vfit.data.BloodSugarData;
import com.yh.vfit.data.BloodSugarReferenceData;
import com.yh.vfit.entity.health.sugar.BloodSugarRecord;
import com.yh.vfit.entity.health.sugar.BloodSugarReference;
import com.yh.vfit.entity.health.sugar.BloodSugarStandard;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.eventbus.SensorDataControlEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.module.main.health.BleConnectStateModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;
import java.util.List;

public class BloodSugarModel extends BleConnectStateModel<BloodSugarContract.IBloodSugarPresenter> implements BloodSugarContract.IBloodSugarModel {

    private BloodSugarData bloodSugarData;
    /**
     * Read once at construction; every query in this class uses it, so a device change later is
     * not seen by this instance.
     */
    private long deviceId;
    private BloodSugarReferenceData bloodSugarReferenceData;

    public BloodSugarModel(BloodSugarContract.IBloodSugarPresenter iBloodSugarPresenter) {
        super(iBloodSugarPresenter);
        bloodSugarData = BloodSugarData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();
        bloodSugarReferenceData = BloodSugarReferenceData.getInstance();
        List<BloodSugarRecord> list = bloodSugarData.getRecordsByDevice(deviceId);
        getPresenter().loadMonthRecords(list);
    }

    public void showRecord(String date) {
        BloodSugarRecord bloodSugarRecord = bloodSugarData.getRecordByTime(deviceId, date);
        if(bloodSugarRecord != null){
            // Reverses the record's own sample list in place, so the presenter receives the
            // samples in the opposite order from the store; a null record is passed on as is and
            // shown as placeholders.
            Collections.reverse(bloodSugarRecord.getListBloodSugar());
        }
        getPresenter().saveRecord(bloodSugarRecord);
    }

    public void loadRecordRange(int startDate, int stopDate) {
        // The presenter's uploadRecords derives the overall average, minimum and maximum from this
        // list and calls size() on it first.
        List<BloodSugarRecord> bloodSugarRecords = bloodSugarData.getRecordsByMonth(deviceId, startDate, stopDate);
        getPresenter().uploadRecords(bloodSugarRecords);
    }

    public List<BloodSugarReference> getReferences() {
        return bloodSugarReferenceData.getAllReferences();
    }

    public List<BloodSugarStandard> getStandards() {
        return bloodSugarReferenceData.getAllStandards();
    }

    /**
     * minute is minutes since midnight; computeSimulatedValue passes h * 60 + m.
     */
    public BloodSugarStandard getStandardByMinute(int minute) {
        return bloodSugarReferenceData.getStandardAtTime(minute);
    }

    /**
     * The argument goes to the store as a reference type unchanged; the presenter calls this with
     * 8 when no standard covers the current minute.
     */
    public BloodSugarStandard getStandardByHour(int hour) {
        return bloodSugarReferenceData.getStandardByReferenceType(hour);
    }

    public void loadRecordsBetween(String start, String end) {
        List<BloodSugarRecord> records = bloodSugarData.getRecordsBetween(deviceId, start, end);
        getPresenter().uploadRecords(records);
    }


    /**
     * 设备回复事件
     *
     * @param deviceAnswerEvent 设备回复事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent deviceAnswerEvent) {
        if (deviceAnswerEvent.getDataType() == 7) {
            deviceAnswerEvent.isState();
        }
    }

    /**
     * 设备发来的健康数据
     *
     * @param healthDataEvent 健康数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent healthDataEvent) {
        // Type 6 data makes the view refresh from storage; the event's own payload is not read
        // here.
        if (healthDataEvent.getDataType() == 6) {
            getPresenter().loadData();
        }
    }



    /**
     * 设备发来的传感器开关事件
     *
     * @param sensorDataControlEvent 开关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorDataControl(SensorDataControlEvent sensorDataControlEvent) {
        int sensorType = sensorDataControlEvent.getSensorType();
        int state = sensorDataControlEvent.getSwitchState();
        // Sensor types 6 and 0 both pass the switch state unchanged to the view's
        // updateMeasureState; any other type is ignored.
        if (sensorType == 6 || sensorType == 0) {
            getPresenter().loadRecordsByState(state);
        }
    }

    public void sendMeasureCommand(int type, int value) {
        // The value comes from the presenter's startAutoMeasure, and the bytes go to the device
        // returned by the inherited getDevice.
        byte[] bytes = ProtocolAppToDevice.buildCommand27(type, value);
        bleManager.sendData(getDevice(), bytes);
    }

    public void saveStandards(List<BloodSugarStandard> standards) {
        bloodSugarReferenceData.saveStandards(standards);
    }
}
