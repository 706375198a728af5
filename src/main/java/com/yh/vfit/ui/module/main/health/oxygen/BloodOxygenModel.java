/*
 * Reads stored blood-oxygen records for the connected device and forwards them to the presenter,
 * and sends the measure command to the device over BLE. Every lookup is keyed by the device id
 * captured in the constructor. The @Subscribe methods receive bus events on the main thread and
 * turn sensor switch changes and new blood-oxygen data into presenter calls.
 */
package com.yh.vfit.ui.module.main.health.oxygen;

import com.yh.vfit.data.BloodOxygenData;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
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

/**
 * 血氧Model
 */

public class BloodOxygenModel extends BleConnectStateModel<BloodOxygenContract.IBloodOxygenPresenter> implements BloodOxygenContract.IBloodOxygenModel {
    //    血氧管理类
    private BloodOxygenData bloodOxygenData;
    /**
     * Set only in the constructor; no other method updates it.
     */
    private long deviceId;

    public BloodOxygenModel(BloodOxygenContract.IBloodOxygenPresenter Presenter) {
        super(Presenter);

        bloodOxygenData = BloodOxygenData.getInstance();
        // 当前设备id
        deviceId = DeviceManager.getInstance().getDeviceId();
        //    读取设备全部记录，构建可选日期
        List<BloodOxygenRecord> bloodOxygenRecords = bloodOxygenData.getRecordsByDevice(deviceId);
        // This calls back into the presenter while the model is still being constructed, so the
        // selectable months are built from all of the device's records before any period is
        // loaded.
        getPresenter().buildDateList(bloodOxygenRecords);
    }

    //    获取指定日期的记录
    public void loadRecordForDate(String date) {
        //        当前数据
        BloodOxygenRecord bloodOxygenRecord = bloodOxygenData.getRecordByTime(deviceId, date);
        if (bloodOxygenRecord != null) {
            // Reverses the record's reading list in place, so the view receives the readings in
            // the opposite of their stored order.
            Collections.reverse(bloodOxygenRecord.getInfos());
        }
        //        展示记录
        getPresenter().showLatestRecord(bloodOxygenRecord);

    }

    //    获取月数据
    public void loadMonthRecords(int year, int month) {
//        月数据
        List<BloodOxygenRecord> bloodOxygenRecords = bloodOxygenData.getRecordsByMonth(deviceId, year, month);
//        计算月统计数据
        getPresenter().computeStatistics(bloodOxygenRecords);
    }

    public void loadWeekRecords(String start, String end) {
        //        周数据
        List<BloodOxygenRecord> bloodOxygenRecords = bloodOxygenData.getRecordsBetween(deviceId, start, end);
//        计算周统计数据
        getPresenter().computeStatistics(bloodOxygenRecords);

    }

    /**
     * 血氧测量指令
     */
    public void sendMeasureCommand(int index) {
        // index goes straight to the command builder; the fragment passes 0 or 1.
        byte[] bytes = ProtocolAppToDevice.buildCommand20(index);
        bleManager.sendData(getDevice(), bytes);
    }

    /*应答数据接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent deviceAnswerEvent) {

        int dataType = deviceAnswerEvent.getDataType();

        if (dataType == 7) {
//            应答状态
            deviceAnswerEvent.isState();
        }


    }

    /*健康数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent healthDataEvent) {
        int dataType = healthDataEvent.getDataType();
//        血氧采集数据
        if (dataType == 5) {

            getPresenter().onMeasureComplete();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorDataControl(SensorDataControlEvent sensorDataControlEvent) {
//        传感器类型
        int sensorType = sensorDataControlEvent.getSensorType();
//        传感器动作
        int actionType = sensorDataControlEvent.getSwitchState();
        // Sensor types 3 and 0 both drive the button. The switch state becomes the button state,
        // where 0 means idle.
        if (sensorType == 3 || sensorType == 0) {
            getPresenter().updateMeasureState(actionType);
        }
    }
}
