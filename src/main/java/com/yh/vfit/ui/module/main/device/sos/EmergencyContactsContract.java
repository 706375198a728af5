/*
 * Declares the roles of the emergency contact screen. The view shows the SOS switch and phone
 * number, the presenter receives the stored setting, and the model role declares nothing.
 */
package com.yh.vfit.ui.module.main.device.sos;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface EmergencyContactsContract {
    interface IEmergencyContactsView extends BaseContract.IBaseView {

        void showEmergencyState(int enabled, String phone);
    }

    interface IEmergencyContactsPresenter extends BaseContract.IBasePresenter {
        void onSettingLoaded(DeviceSetting deviceSetting);
    }

    interface IEmergencyContactsModel {
    }
}
