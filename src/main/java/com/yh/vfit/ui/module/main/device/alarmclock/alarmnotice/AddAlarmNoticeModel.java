/*
 * Stores alarms for the current device and pushes the whole list to it over Bluetooth. Each
 * insert, update or delete writes through the AlarmInfoDao and then posts a message to a
 * main-thread handler for 500 ms later. Handling that message re-queries every alarm for the
 * device, builds a packet with ProtocolAppToDevice.buildAlarmList and sends it. The device's reply
 * arrives as an event, which notifies the presenter.
 */
package com.yh.vfit.ui.module.main.device.alarmclock.alarmnotice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.yh.vfit.data.greendao.AlarmInfoDao;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import org.greenrobot.eventbus.ThreadMode;

import s9.f;

public class AddAlarmNoticeModel extends BluetoothModel<AddAlarmNoticeContract.IAddAlarmNoticePresenter> implements AddAlarmNoticeContract.IAddAlarmNoticeModel {
    public static void sendAlarmsFromHandler(AddAlarmNoticeModel addAlarmNoticeModel) {
        addAlarmNoticeModel.sendAlarms();
    }

    /**
     * Message code for the delayed resend that every write posts.
     */
    private final int UPDATA_ALARM = 1;

    private AlarmInfoDao alarmInfoDao;
    /**
     * Read once in the constructor, so queries keep using the device that was current when the
     * model was built.
     */
    private long deviceId;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATA_ALARM:
                    sendAlarmsFromHandler(AddAlarmNoticeModel.this);
                    break;
            }
        }
    };

    public AddAlarmNoticeModel(AddAlarmNoticeContract.IAddAlarmNoticePresenter iPresenter) {
        super(iPresenter);

        alarmInfoDao = this.daoSession.getAlarmInfoDao();
        deviceId = DeviceManager.getInstance().getDeviceId();
    }

    private void sendAlarms() {
        // Sends the full stored list, not just the alarm that changed.
        byte[] bytes = ProtocolAppToDevice.buildAlarmList(getAlarms());
        bleManager.sendData(getDevice(), bytes);
    }

    public void insertAlarm(AlarmInfo alarmInfo) {
        alarmInfoDao.insert(alarmInfo);

        // Each write posts its own message, so several writes inside 500 ms each lead to a send.
        handler.sendEmptyMessageDelayed(UPDATA_ALARM, 500);
    }

    public void deleteAlarm(AlarmInfo alarmInfo) {
        alarmInfoDao.delete(alarmInfo);

        handler.sendEmptyMessageDelayed(UPDATA_ALARM, 500);
    }

    public void updateAlarm(AlarmInfo alarmInfo) {
        alarmInfoDao.update(alarmInfo);

        handler.sendEmptyMessageDelayed(UPDATA_ALARM, 500);
    }

    public List<AlarmInfo> getAlarms() {
        // Clears the session cache so the query loads fresh rows instead of cached entities.
        daoSession.clear();
        WhereCondition whereConditione = AlarmInfoDao.Properties.DeviceId.eq(deviceId);
        return alarmInfoDao.queryBuilder().where(whereConditione).list();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent deviceAnswerEvent) {
        /*
         * 设置闹钟的回复
         */
        if (deviceAnswerEvent.getDataType() == 0x6a) {
            getPresenter().onViewAction();
            if (deviceAnswerEvent.isState()) {
                f.b("设置闹钟成功");
            } else f.b("设置闹钟失败");
        }
    }
}
