/*
 * Takes save and delete requests from the alarm screen, shows a loading message and passes the
 * alarm to the model, which stores it and sends it on.
 */
package com.yh.vfit.ui.module.main.device.alarmclock.alarmnotice;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class AddAlarmNoticePresenter extends BluetoothPresenter<AddAlarmNoticeContract.IAddAlarmNoticeView, AddAlarmNoticeModel> implements AddAlarmNoticeContract.IAddAlarmNoticePresenter {

    public AddAlarmNoticePresenter(AddAlarmNoticeContract.IAddAlarmNoticeView iView) {
        super(iView);
    }

    @Override
    public AddAlarmNoticeModel createModel() {
        return new AddAlarmNoticeModel(this);
    }

    public void saveAlarm(AlarmInfo alarmInfo) {
        // Every saved alarm is given state 1 before it is stored.
        alarmInfo.setState(1);
        // A null id means a new alarm; if an equal alarm is already stored for the device, it is
        // turned away with a toast before any loading shows. Otherwise it gets the current device
        // id and is inserted, while an existing alarm is updated with no such check.
        if (alarmInfo.getId() == null) {
            if (getModel().getAlarms().contains(alarmInfo)) {
                getView().showShortToastRes(R.string.toast_alarm_clock_existed);
                return;
            }
            getView().showLoadingRes(R.string.loading_sending);
            alarmInfo.setDeviceId(DeviceManager.getInstance().getDeviceId());
            getModel().insertAlarm(alarmInfo);
        } else {
            getView().showLoadingRes(R.string.loading_sending);
            getModel().updateAlarm(alarmInfo);
        }
    }

    public void deleteAlarm(AlarmInfo alarmInfo) {
        getView().showLoadingRes(R.string.loading_sending);
        getModel().deleteAlarm(alarmInfo);
    }
}
