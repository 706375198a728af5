/*
 * Reads HRV records for the current device from the HRVData singleton, passes results to the
 * presenter, and sends the manual measurement command over BLE. The constructor fills the
 * presenter's date lists at once. EventBus subscribers run on the main thread and turn health-data
 * and sensor-control events into presenter refresh and measure-state calls.
 */
package com.yh.vfit.ui.module.main.health.hrv;

import com.yh.vfit.data.HRVData;
import com.yh.vfit.entity.health.hrv.HRVRecord;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.eventbus.HealthDataEvent;
import com.yh.vfit.eventbus.SensorDataControlEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.module.main.health.BleConnectStateModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HRVModel extends BleConnectStateModel<HRVContract.IHRVPresenter> implements HRVContract.IHRVModel {
    private HRVData hrvData;
    /**
     * Read once at construction, so a later device change does not reach these queries.
     */
    private long deviceId;

    public HRVModel(HRVContract.IHRVPresenter presenter) {
        super(presenter);
        hrvData = HRVData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();
        List<HRVRecord> hrvRecordList = hrvData.listRecords(deviceId);
        // Runs inside the presenter's createModel, so initDateList must not call getModel.
        getPresenter().initDateList(hrvRecordList);
    }

    public void loadRecordByDate(String dateTime) {
        // If findRecord returns null, showRecord shows "--" for all three values.
        HRVRecord hrvRecord = hrvData.findRecord(deviceId, dateTime);
        getPresenter().showRecord(hrvRecord);
    }


    public void loadMonthRecords(int year, int month) {
        List<HRVRecord> hrvRecords = hrvData.listRecordsByMonth(deviceId, year, month);
        getPresenter().processRecords(hrvRecords);

    }

    public void loadWeekRecords(String strWeekStart, String strWeekEnd) {
        List<HRVRecord> listHRVRecord = hrvData.listRecordsBetween(deviceId, strWeekStart, strWeekEnd);
        getPresenter().processRecords(listHRVRecord);
    }

    //手动测量命令
    public void sendMeasureCommand(int measureFlag) {
        // measureFlag is the fragment's flag, 0 or 1, passed unchanged into command 35.
        byte[] startCommand = ProtocolAppToDevice.buildCommand35(measureFlag);
        bleManager.sendData(getDevice(), startCommand);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent answerEvent) {
        // Answers of any other data type belong to other screens and are ignored.
        if (answerEvent.getDataType() != 35) {
            return;
        }

        boolean isSuccess = answerEvent.isState();

    }

    // 健康数据更新后刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHealthData(HealthDataEvent healthEvent) {
        int newReport = healthEvent.getDataType();
        // Only health data of type 8 triggers a reload.
        if (newReport != 8)
            return;

        getPresenter().refresh();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSensorDataControl(SensorDataControlEvent event) {
        int dataType = event.getSensorType();
        int switchState = event.getSwitchState();

        // Sensor types 7 and 0 are both forwarded, and any other type leaves the button unchanged.
        if (dataType != 7 && dataType != 0)
            return;

        getPresenter().onMeasureStateChanged(switchState);
    }

}
