/*
 * Reads stored sleep records for the current device from the SleepData singleton and hands them to
 * the presenter. The device id is read once in the constructor, so every later query uses the same
 * device. The constructor also pushes all of the device's records to initSelectDates, so the
 * presenter must accept calls while its model is still being created.
 */
package com.yh.vfit.ui.module.main.health.sleep;

import com.yh.vfit.data.SleepData;
import com.yh.vfit.entity.health.sleep.SleepRecord;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class SleepModel extends BluetoothModel<SleepContract.ISleepPresenter>
        implements SleepContract.ISleepModel {

    private SleepData sleepData;
    /**
     * Fixed at construction; a later device change is not seen by this model.
     */
    private long deviceId;

    public SleepModel(SleepContract.ISleepPresenter iSleepPresenter) {
        super(iSleepPresenter);
        sleepData = SleepData.getInstance();
        deviceId = DeviceManager.getInstance().getDeviceId();
        List<SleepRecord> listRecord = sleepData.listRecords(deviceId);
        // Calls back into the presenter during construction, which relies on the base class having
        // stored the presenter in super().
        getPresenter().initSelectDates(listRecord);
    }

    public void loadRecordByDate(String date) {
        // record may be null when nothing is stored for that date, and the presenter then shows
        // placeholders.
        SleepRecord record = sleepData.findRecord(deviceId, date);
        getPresenter().showRecordDetail(record);
    }

    /**
     * 加载平均睡眠时间。
     * @param year 年份。
     * @param month 月份。
     */
    public void loadRecordsByMonth(int year, int month) {
        List<SleepRecord> listRecord = sleepData.listRecordsByMonth(deviceId, year, month);
        getPresenter().showAverageSleep(listRecord);
    }

    public void loadRecordsByRange(String start, String end) {
        List<SleepRecord> listRecord = sleepData.listRecordsBetween(deviceId, start, end);
        getPresenter().showAverageSleep(listRecord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        // Only device answers with data type 7 are handled; all other types return at once.
        if (event.getDataType() != 7) {
            return;
        }
        event.isState();
    }
}
