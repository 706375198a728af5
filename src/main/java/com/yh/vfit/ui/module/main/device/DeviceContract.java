package com.yh.vfit.ui.module.main.device;

import android.bluetooth.BluetoothDevice;

import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

/**
 * Device page contract: the presenter drives the view through IDeviceView, and the view calls
 * IDevicePresenter for user actions.
 */
public interface DeviceContract {

    interface IDeviceModel {

    }

    interface IDeviceView extends BaseContract.IBaseView {

        void showDialName(String name);
        void showBattery(int battery);
        void showDeviceStatus(String name, int status);
        void showProgress(int progress);
        void showFirmwareVersion(HardwareVersion model, String updateVersion);
        /**
         * showEmpty and showError are the two outcomes besides showing data, so a view has to
         * handle both.
         */
        void showEmpty();
        void showError(String message);


    }

    interface IDevicePresenter extends BaseContract.IBasePresenter {
        void syncWatchSetting(int position);
        void loadDeviceInfo();
        void searchDial(String type);
        void setDialList(List<DialDetails> dialList);
        void selectDial(int position);
        void deleteDial(int adapterPosition);
        void renameDevice(String deviceName);
        void checkFirmwareUpdate(HardwareVersion model, String path);
        void connectDevice(BluetoothDevice device, int select);

    }

}
