/*
 * MVP interfaces for the message-reminder screen. The model reports a loaded record to the
 * presenter, and the view shows the call, SMS and message flags plus the per-app switch set; the
 * model interface declares no methods.
 */
package com.yh.vfit.ui.module.main.device.notice;

import com.yh.vfit.entity.device.MessageNotice;
import com.yh.vfit.entity.device.MessageSwitch;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface MessageNoticeContract {

    interface IMessageNoticeModel {


    }

    interface IMessageNoticeView extends BaseContract.IBaseView {
        void showNoticeSettings(int callRemind, int smsRemind, int messageRemind, MessageSwitch messageSwitch);
    }

    interface IMessageNoticePresenter extends BaseContract.IBasePresenter {

        void onNoticeLoaded(MessageNotice messageNotice);
    }
}
