/*
 * Declares empty model, view and presenter roles for the settings screen, built on the shared base
 * contracts.
 */
package com.yh.vfit.ui.module.main.mine.setting;

import com.yh.vfit.ui.base.contract.BaseContract;

public interface SettingContract {
    interface ISettingModel{

    }
    interface ISettingView extends BaseContract.IBaseView{

    }
    interface ISettingPresenter extends BaseContract.IBasePresenter{

    }
}
