/*
 * Holds the SOS setting between loading and sending. The model's loaded result is cached and
 * shown, and each edit changes that object and asks the model to send it.
 */
package com.yh.vfit.ui.module.main.device.sos;

import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class EmergencyContactsPresenter extends BluetoothPresenter<EmergencyContactsContract.IEmergencyContactsView, EmergencyContactsModel>
        implements EmergencyContactsContract.IEmergencyContactsPresenter {
    /**
     * Set by onSettingLoaded. updateEnabled and updateContact dereference it, so loadData must
     * have completed first.
     */
    private DeviceSetting deviceSetting;

    public EmergencyContactsPresenter(EmergencyContactsContract.IEmergencyContactsView baseView) {
        super(baseView);
    }

    @Override
    public EmergencyContactsModel createModel() {
        return new EmergencyContactsModel(this);
    }


    public void loadData() {
        getModel().loadSetting();
    }



    public void updateEnabled(int enabled) {
        deviceSetting.setSosSwitch(enabled);
        // With no phone stored, the switch changes only in memory and nothing is sent. For
        // example, turning it on with an empty number leaves 1 in the object, and that value goes
        // out with the next updateContact.
        if (TextUtils.isEmpty(deviceSetting.getSosPhone())) {
            return;
        }
        getView().showLoadingRes(R.string.loading_sending);
        getModel().sendSetting(deviceSetting);
    }

    public void updateContact(String contact) {
        deviceSetting.setSosPhone(contact);
        getView().showLoadingRes(R.string.loading_sending);
        getModel().sendSetting(deviceSetting);
    }
    @Override
    public void onSettingLoaded(DeviceSetting deviceSetting) {
        if (deviceSetting ==null){
            deviceSetting = new DeviceSetting();
        }
        this.deviceSetting = deviceSetting;
        EmergencyContactsContract.IEmergencyContactsView view = getView();
        view.showEmergencyState(deviceSetting.getSosSwitch(), deviceSetting.getSosPhone());
    }
}
