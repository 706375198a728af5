/*
 * Declares the alarm page contract: the view shows a list of AlarmInfo, the presenter receives
 * lists to pass on, and the model side declares nothing.
 */
package com.yh.vfit.ui.module.main.device.alarmclock;

import com.yh.vfit.entity.device.AlarmInfo;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * 闹钟页面
 */
public interface AlarmClockContract {

    interface IAlarmClockView extends BaseContract.IBaseView {
        void showAlarms(List<AlarmInfo> alarms);
    }
    interface IAlarmClockModel {

    }
    interface IAlarmClockPresenter extends BaseContract.IBasePresenter {
        void setAlarms(List<AlarmInfo> alarms);
    }
}
