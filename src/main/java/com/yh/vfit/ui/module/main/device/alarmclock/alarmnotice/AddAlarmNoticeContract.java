/*
 * Groups the empty model, view and presenter interfaces that tie the add or edit alarm screen
 * together.
 */
package com.yh.vfit.ui.module.main.device.alarmclock.alarmnotice;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface AddAlarmNoticeContract {
    interface IAddAlarmNoticeModel {

    }
    interface IAddAlarmNoticeView extends BaseContract.IBaseView {

    }
    interface IAddAlarmNoticePresenter extends BaseContract.IBasePresenter {

    }
}
