/*
 * Declares the screen's contracts: the view shows an on/off state with a time text, the presenter
 * receives a loaded DeviceSetting, and the model role declares no methods.
 */
package com.yh.vfit.ui.module.main.device.bright;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface BrightScreenContract {

    interface IBrightScreenModel {

    }

    interface IBrightScreenView extends BaseContract.IBaseView {

        void showBrightScreen(int state, String time);

    }

    interface IBrightScreenPresenter extends BaseContract.IBasePresenter {

        void showSetting(DeviceSetting deviceSetting);

    }

}
