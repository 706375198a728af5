/*
 * Declares the model, view and presenter roles for the device page. The presenter receives user
 * actions such as syncing settings, picking or searching dials, renaming, connecting a Bluetooth
 * device and checking firmware. The model loads dial lists, icons and device info, removes the
 * device, and sends settings, alarm lists, commands or raw bytes. The view only renders results:
 * dial name, battery, connection status, function cards, firmware version, or an empty or error
 * state.
 */
package com.yh.vfit.ui.module.main.device;

import com.yh.vfit.entity.device.AlarmInfo;
import android.bluetooth.BluetoothDevice;

import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface DeviceContract {

    interface IDeviceModel {
        void checkForUpdate(String hardwareVersion);
        void loadDefaultDialList(String watchId);
        void loadDeviceIcon(String watchId);
        void loadDeviceInfo();
        void deleteDeviceInfo();
        void removeDevice();
        void sendSettingsToDevice(boolean nfcFlag);
        void sendStatusRequest();
        void sendInitCommand();
        void sendBytesToDevice(byte[] bytes);
        void sendBytesToWatch(byte[] bytes);
        void syncAlarmClocks(List<AlarmInfo> listAlarmInfo);
    }

    interface IDeviceView extends BaseContract.IBaseView {

        void showDialName(String name);
        void showBattery(int battery);
        void showDeviceStatus(String name, int status);
        void showFunctionCards(int functionControl);
        void showFirmwareVersion(HardwareVersion model, String currentVersion);
        void showEmpty();
        void showError(String message);


    }

    interface IDevicePresenter extends BaseContract.IBasePresenter {
        void syncWatchSetting(int position);
        void loadDeviceInfo();
        void searchDial(String type);
        void setDialList(List<DialDetails> dialList);
        void selectDial(int position);
        void updateFunctionCards(int functionControl);
        void renameDevice(String deviceName);
        void checkFirmwareUpdate(HardwareVersion model, String currentVersion);
        void connectDevice(BluetoothDevice device, int select);

    }

}
