/*
 * Reads and writes the current device's alarms through greenDAO and sends them to the watch over
 * Bluetooth. Every path requeries storage and hands the fresh list to the presenter. Sync and save
 * also encode that same list and send it. Bus events for alarm changes and for device answers with
 * type 106 refresh the list without sending.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import com.yh.vfit.data.greendao.AlarmInfoDao;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.eventbus.AlarmInfoEvent;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

import s9.f;

public class AlarmClockModel extends BluetoothModel<AlarmClockContract.IAlarmClockPresenter> implements AlarmClockContract.IAlarmClockModel {
    private AlarmInfoDao alarmInfoDao;

    public AlarmClockModel(AlarmClockContract.IAlarmClockPresenter presenter) {
        super(presenter);
        alarmInfoDao = daoSession.getAlarmInfoDao();
    }

    /**
     * 同步闹钟
     */
    public void syncAlarms() {
        sendAlarmsToDevice();
    }

    public List<AlarmInfo> queryAlarms() {
        // Clearing the session drops greenDAO's cached entities, so the query returns rows as
        // currently stored rather than earlier in-memory copies.
        daoSession.clear();
        long deviceId = DeviceManager.getInstance().getDeviceId();
        // Only alarms whose DeviceId matches the current DeviceManager device are returned.
        WhereCondition condition = AlarmInfoDao.Properties.DeviceId.eq(deviceId);
        return alarmInfoDao.queryBuilder().where(condition).list();
    }

    /**
     * 发送闹钟数据到设备
     */
    public final void sendAlarmsToDevice() {
        List<AlarmInfo> list = queryAlarms();
        //获取当前页面 Presenter，并设置
        //Presenter 是View 层（Activity ）与 modal 层（Model）数据纽带
        getPresenter().setAlarms(list);
        // The view gets the list before the packet is built from that same list, so the screen and
        // the watch see identical data.
        byte[] buildAlarmList = ProtocolAppToDevice.buildAlarmList(list);
        bleManager.sendData(getDevice(), buildAlarmList);

    }

    /**
     * Model 层保存闹钟信息后，发送Bluetooth 数据 给 设备端
     *
     * @param alarmInfo 闹钟信息
     */
    public void saveAlarm(AlarmInfo alarmInfo) {
        // update writes an existing row by its key, then the full list is resent, not just this
        // alarm.
        alarmInfoDao.update(alarmInfo);
        sendAlarmsToDevice();
    }

    //闹钟信息变化，刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmInfo(AlarmInfoEvent event) {
        // Refreshes the screen only; nothing is sent to the device.
        List<AlarmInfo> list = queryAlarms();
        getPresenter().setAlarms(list);
    }

    //设备回应，设置闹钟是否成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        int dataType = event.getDataType();
        // Only answers with data type 106 are handled. Success and failure both log through f.b,
        // then reload the list and call the presenter's onViewAction.
        if (dataType == 106) {
            if (event.isState()) {
                f.b("设置闹钟成功");
            } else {
                f.b("设置闹钟失败");
            }
            List<AlarmInfo> list = queryAlarms();
            getPresenter().setAlarms(list);
            getPresenter().onViewAction();
        }
    }


}
