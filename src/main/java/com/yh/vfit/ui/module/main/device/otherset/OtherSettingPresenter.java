/*
 * Relays fragment actions to OtherSettingModel and loaded settings back to the view. It keeps the
 * last loaded DeviceSetting so the do-not-disturb saves can fill in the part the fragment does not
 * pass. A switch change reuses the stored time range, and a time change reuses the stored switch
 * value. Both methods require onSettingLoaded to have run first.
 */
package com.yh.vfit.ui.module.main.device.otherset;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;

public class OtherSettingPresenter extends BluetoothPresenter<OtherSettingContract.IOtherSettingView, OtherSettingModel> implements OtherSettingContract.IOtherSettingPresenter {
    /**
     * The object the model passed in, so edits made by the model's save methods are visible here
     * too.
     */
    private DeviceSetting deviceSetting;

    public OtherSettingPresenter(OtherSettingContract.IOtherSettingView view) {
        super(view);
    }

    public void saveComplianceReminder(int targetRemind) {
        getModel().saveComplianceReminder(targetRemind);
    }

    public void saveTimeFormat(int timeFormat) {
        getModel().saveTimeFormat(timeFormat);
    }

    @Override
    public void onSettingLoaded(DeviceSetting deviceSetting) {
        // Guarantees the view never gets null; the model shown always passes a non-null setting.
        if (deviceSetting == null) {
            deviceSetting = new DeviceSetting();
        }
        this.deviceSetting = deviceSetting;
        getView().showSettings(deviceSetting);
    }

    public void loadSettings() {
        getModel().loadSetting();
    }

    @Override
    public OtherSettingModel createModel() {
        return new OtherSettingModel(this);
    }

    public void saveAutomaticHeartTest(int heartAutoSwitch) {
        getModel().saveAutomaticHeartTest(heartAutoSwitch);
    }

    public void saveNotDisturbMode(int notDisturbSwitch) {
        // Example "22:00-07:30" parses to 22, 0, 7, 30 ("00" becomes 0); a string without "-" or
        // ":" throws ArrayIndexOutOfBoundsException.
        String[] notDisturbTime = deviceSetting.getNotDisturbTime().split("-");
        String[] start = notDisturbTime[0].split(":");
        String[] end = notDisturbTime[1].split(":");
        getModel().saveNotDisturbSettings(notDisturbSwitch, Integer.parseInt(start[0]), Integer.parseInt(start[1]), Integer.parseInt(end[0]), Integer.parseInt(end[1]));
    }

    public void saveNotDisturbTime(String hourStart, String minuteStart, String hourEnd, String minuteEnd) {
        // Keeps the stored on/off value; non-numeric dialog strings make Integer.parseInt throw
        // NumberFormatException.
        getModel().saveNotDisturbSettings(deviceSetting.getNotDisturbSwitch(),
                Integer.parseInt(hourStart),
                Integer.parseInt(minuteStart),
                Integer.parseInt(hourEnd),
                Integer.parseInt(minuteEnd));
    }
}
