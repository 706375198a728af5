/*
 * Reads the current device's reminder from the local database and sends edits to the device over
 * Bluetooth. saveSedentaryRemind only sends the command. The row is written when a type-114 answer
 * arrives with success, and after that answer the model reloads from the database and passes the
 * result to the presenter. A failed answer therefore leaves the stored row unchanged, and the
 * reload replaces the edited values on screen.
 */
package com.yh.vfit.ui.module.main.health.habit.sitnotice;

import com.yh.vfit.data.greendao.SedentaryRemindDao;
import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.eventbus.DeviceAnswerEvent;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.ui.base.model.BluetoothModel;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SitNoticeModel extends
        BluetoothModel<SitNoticeContract.ISitNoticePresenter> implements SitNoticeContract.ISitNoticeModel {
    private long deviceId;
    private SedentaryRemind sedentaryRemind;

    public SitNoticeModel(SitNoticeContract.ISitNoticePresenter presenter) {
        super(presenter);
        // Read once here and used for every query and insert.
        deviceId=DeviceManager.getInstance().getDeviceId();
    }

    public void loadSedentaryRemind() {
        // greenDAO's unique() returns null when no row matches, and the presenter then substitutes
        // a new reminder.
        sedentaryRemind = (SedentaryRemind) daoSession.getSedentaryRemindDao().queryBuilder().where(SedentaryRemindDao.Properties.DeviceId.eq(deviceId)).unique();
        getPresenter().onSedentaryRemindLoaded(sedentaryRemind);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceAnswer(DeviceAnswerEvent event) {
        if (event.getDataType() == 114) {
            if (event.isState()) {
                // A device id of 0 is replaced with the current device before insertOrReplace.
                if (sedentaryRemind.getDeviceId() == 0) {
                    sedentaryRemind.setDeviceId(deviceId);
                }
                daoSession.getSedentaryRemindDao().insertOrReplace(sedentaryRemind);

            }
            // Clearing the session cache makes the reload read the stored row rather than the
            // cached, edited object.
            daoSession.clear();
            loadSedentaryRemind();
            getPresenter().onViewAction();
        }
    }

    public void saveSedentaryRemind(SedentaryRemind sedentaryRemind) {
        // Kept so that the answer handler persists the object that was sent.
        this.sedentaryRemind = sedentaryRemind;
        byte[] bytes = ProtocolAppToDevice.buildCommand114(sedentaryRemind.getState(), sedentaryRemind.getSiestaState(), sedentaryRemind.getStartHour(), sedentaryRemind.getStartMinute(), sedentaryRemind.getEndHour(), sedentaryRemind.getEndMinute(), sedentaryRemind.getWeekRepeat());
        bleManager.sendData(getDevice(), bytes);

    }
}
