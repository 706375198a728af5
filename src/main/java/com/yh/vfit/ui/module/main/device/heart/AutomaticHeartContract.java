/*
 * Declares the view, model and presenter roles for the automatic heart-rate screen; the presenter
 * receives the loaded setting and the view gets its on/off value.
 */
package com.yh.vfit.ui.module.main.device.heart;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface AutomaticHeartContract {
    interface IAutomaticHeartView extends BaseContract.IBaseView {
        void setHeartEnabled(int heartEnabled);
    }

    interface IAutomaticHeartModel {

    }

    interface IAutomaticHeartPresenter extends BaseContract.IBasePresenter {
        void onSettingLoaded(DeviceSetting deviceSetting);
    }
}
