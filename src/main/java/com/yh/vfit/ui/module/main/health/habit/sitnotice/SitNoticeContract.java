/*
 * Declares the roles for the sedentary reminder screen: the presenter accepts a loaded
 * SedentaryRemind, the view displays one, and the model interface declares no methods.
 */
package com.yh.vfit.ui.module.main.health.habit.sitnotice;

import com.yh.vfit.entity.device.SedentaryRemind;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface SitNoticeContract {
    interface ISitNoticePresenter extends BaseContract.IBasePresenter {
        void onSedentaryRemindLoaded(SedentaryRemind sedentaryRemind);
    }

    interface ISitNoticeModel {
    }

    interface ISitNoticeView extends BaseContract.IBaseView {
        void showSedentaryRemind(SedentaryRemind sedentaryRemind);
    }
}
