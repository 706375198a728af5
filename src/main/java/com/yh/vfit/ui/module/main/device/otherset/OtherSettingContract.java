/*
 * Declares the roles for the other-settings screen: the presenter receives a loaded DeviceSetting
 * in onSettingLoaded and hands it to the view's showSettings.
 */
package com.yh.vfit.ui.module.main.device.otherset;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface OtherSettingContract {
    interface IOtherSettingView extends BaseContract.IBaseView {

        void showSettings(DeviceSetting deviceSetting);
    }

    interface IOtherSettingModel {
    }

    interface IOtherSettingPresenter extends BaseContract.IBasePresenter {

        void onSettingLoaded(DeviceSetting deviceSetting);
    }
}
