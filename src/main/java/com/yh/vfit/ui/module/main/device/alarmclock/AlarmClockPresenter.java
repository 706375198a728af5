/*
 * Links the alarm screen to AlarmClockModel. Creating the presenter shows a loading dialog and
 * syncs at once: stored alarms are read, shown and sent to the watch. refreshAlarms reloads
 * without sending, and saveAlarm shows a sending dialog before the model stores and resends.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

import java.util.List;

/**
 * 闹钟页面， P 层
 * 处理
 * (1) getModel().syncAlarms()
 * (2) getModel().queryAlarms()
 * (3) getModel().saveAlarm(alarmInfo)
 */
public class AlarmClockPresenter extends BluetoothPresenter<AlarmClockContract.IAlarmClockView, AlarmClockModel> implements AlarmClockContract.IAlarmClockPresenter {

    public AlarmClockPresenter(AlarmClockContract.IAlarmClockView view) {
        super(view);
        getView().showLoadingRes(R.string.loading);
        getModel().syncAlarms();
    }

    @Override
    public void setAlarms(List<AlarmInfo> list) {
        getView().showAlarms(list);
    }

    public void refreshAlarms() {
        // Reads storage only; no device traffic.
        List<AlarmInfo> list = getModel().queryAlarms();
        getView().showAlarms(list);
    }

    @Override
    public AlarmClockModel createModel() {
        return new AlarmClockModel(this);
    }

    /**
     * 保存闹钟信息
     * Model 层保存闹钟，并发送蓝牙 Bluetooth 数据给 设备端
     *
     * @param alarmInfo 闹钟信息
     */
    public void saveAlarm(AlarmInfo alarmInfo) {
        getView().showLoadingRes(R.string.loading_sending);//弹出等待框
        getModel().saveAlarm(alarmInfo);
    }


}
