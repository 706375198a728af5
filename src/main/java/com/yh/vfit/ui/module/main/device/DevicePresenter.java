/*
 * Drives the device screen by turning view actions into model calls and passing model results back
 * to the view. It also builds the weather and GPS packets itself before handing the bytes to the
 * model. Three fields carry state between calls: the filtered dial list, the device icon URL, and
 * a flag that onViewAction sets. refreshDeviceInfo reads that flag to choose between loading
 * device info through the model and redrawing through renameDevice from the name DeviceManager
 * holds. renameDevice asks for the icon and the default dial list only while they are still
 * missing, so repeat refreshes reuse what searchDial and setDialList stored.
 */
package com.yh.vfit.ui.module.main.device;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.entity.device.DialDetails;
import com.yh.vfit.entity.device.HardwareVersion;
import com.yh.vfit.entity.device.WeatherInfo;
import com.yh.vfit.entity.health.GPSBean;
import com.yh.vfit.entity.health.WeatherBean;
import com.yh.vfit.entity.health.WeatherDetails;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.protocol.ProtocolAppToDevice;
import com.yh.vfit.protocol.ProtocolUtils;
import com.yh.vfit.ui.base.presenter.BluetoothPresenter;
import com.yh.vfit.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DevicePresenter extends BluetoothPresenter<DeviceContract.IDeviceView, DeviceModel>
        implements DeviceContract.IDevicePresenter {
    /**
     * Holds the list given to setDialList after sorting and filtering; it is null until then, and
     * renameDevice reloads it while it is null or empty.
     */
    private List<DialDetails> listDialDetails;     //表盘列表
    /**
     * Icon URL stored by searchDial; renameDevice shows it instead of asking the model again.
     */
    private String deviceIcon;
    /**
     * False until onViewAction runs; refreshDeviceInfo reads it to pick its path.
     */
    private boolean isGetDevice;

    public DevicePresenter(DeviceContract.IDeviceView view) {
        super(view);
    }

     /**
     *  表盘按序号排序
     * @param o1 DialDetails
     * @param o2  DialDetails
     * @return     Int
     */
    public static int compareDialDetails(DialDetails o1, DialDetails o2) {
        // Returns the difference of the dial orders, so a lower order sorts first: orders 3 and 5
        // give -2, which puts the first dial before the second.
        return o1.getDialOrder() - o2.getDialOrder();
    }


    /**
     * 转换图标id
     *
     * @return 把原图标 转换为新的图标id
     */
    public final String convertWeatherIcon(String oldIcon) {
        // oldIcon must be non-null, because equals is called on it. Several codes fold into one
        // device code: "04" and "05" both become "14". Any code not listed, such as "99", falls
        // through to "100". Codes are compared as exact strings, so "4" without its leading zero
        // also yields "100".
        if (oldIcon.equals("00")) {
            return "10";
        } else if (oldIcon.equals("01")) {
            return "11";
        } else if (oldIcon.equals("02")) {
            return "12";
        } else if (oldIcon.equals("03")) {
            return "13";
        } else if (oldIcon.equals("04") || oldIcon.equals("05")) {
            return "14";
        } else if (oldIcon.equals("07") || oldIcon.equals("21") || oldIcon.equals("301")) {
            return "15";
        } else if (oldIcon.equals("08") || oldIcon.equals("22")) {
            return "16";
        } else if (oldIcon.equals("09") || oldIcon.equals("10") || oldIcon.equals("11") || oldIcon.equals("12") || oldIcon.equals("23") || oldIcon.equals("24") || oldIcon.equals("25")) {
            return "17";
        } else if (oldIcon.equals("06") || oldIcon.equals("13") || oldIcon.equals("19")) {
            return "18";
        } else if (oldIcon.equals("14") || oldIcon.equals("26") || oldIcon.equals("34") || oldIcon.equals("302")) {
            return "19";
        } else if (oldIcon.equals("15") || oldIcon.equals("27")) {
            return "20";
        } else if (oldIcon.equals("16") || oldIcon.equals("17") || oldIcon.equals("28")) {
            return "21";
        } else if (oldIcon.equals("53") || oldIcon.equals("32") || oldIcon.equals("18") || oldIcon.equals("35") || oldIcon.equals("49") || oldIcon.equals("54") || oldIcon.equals("55") || oldIcon.equals("56") || oldIcon.equals("57") || oldIcon.equals("58")) {
            return "22";
        } else if (oldIcon.equals("29") || oldIcon.equals("30") || oldIcon.equals("31") || oldIcon.equals("20") || oldIcon.equals("33")) {
            return "23";
        } else {
            return "100";
        }
    }

    public void refreshDeviceInfo() {
        // Before onViewAction has run, device info is fetched through the model; after that, the
        // view is redrawn from the name DeviceManager already holds.
        if (!isGetDevice) {
            getModel().loadDeviceInfo();
        } else {
            renameDevice(DeviceManager.getInstance().getDeviceName());
        }
    }

    public boolean isProtocolSupported(int offset, int target) {
        // Passes both arguments unchanged to ProtocolUtils.isBitSet.
        return ProtocolUtils.isBitSet(offset, target);
    }


    /**
     * 获取表盘列表
     * @return 表盘列表
     */
    public List<DialDetails> getListDialDetails() {
        return listDialDetails;
    }

    @Override
    public DeviceModel createModel() {
        return new DeviceModel(this);
    }

    /**
     * 取消绑定
     */
    public void unpairDevice() {
        getView().showLoadingRes(R.string.loading_remove_device);
        getModel().deleteDeviceInfo();
    }

    /***
     * 忘记设备
     */
    public void forgetDevice() {
        getView().showLoadingRes(R.string.loading_remove_device);
        getModel().removeDevice();
    }


    public void syncDevice() {
        //同步手表设置
        getModel().sendInitCommand();
    }

    public void sendGpsData(GPSBean gpsBean) {
        // Longitude is passed before latitude, matching the argument order of buildLatLonBytes.
        byte[] cmd = ProtocolAppToDevice.buildLatLonBytes(gpsBean.getLongitude(), gpsBean.getLatitude());
        getModel().sendBytesToDevice(cmd);
    }

    public void sendWeatherData(WeatherBean weatherBean) {
        List<WeatherDetails> weatherList = weatherBean.getDayList();
        List<WeatherInfo> watchList = new ArrayList<>();
        for (int i = 0; i < weatherList.size(); i++) {
            WeatherInfo weatherInfo = new WeatherInfo();  //设备天气
            // Day 0 takes the current condition code from weatherBean itself, and later days take
            // their own daytime code. Each code is mapped by convertWeatherIcon and parsed as an
            // int, so "14" becomes 14.
            if (i == 0)
                weatherInfo.setWeatherType(Integer.valueOf(convertWeatherIcon(weatherBean.getCondCode())));
            else
                weatherInfo.setWeatherType(Integer.valueOf(convertWeatherIcon(weatherList.get(i).getDayCondCode())));
            // min and max must be integer strings. Integer.valueOf throws NumberFormatException on
            // anything else, such as "12.5", and then nothing is sent.
            weatherInfo.setLowTemp(Integer.valueOf(weatherList.get(i).getMin()));
            weatherInfo.setHighTemp(Integer.valueOf(weatherList.get(i).getMax()));
            watchList.add(weatherInfo);
        }
        long mills = DateUtils.getCurrentMillis();
        // Converts milliseconds to whole seconds by truncation (5,999 ms becomes 5), then narrows
        // the result to int for buildWeatherCommand.
        int updateDate = (int) (mills / 1000);
        byte[] cmd = ProtocolAppToDevice.buildWeatherCommand(updateDate, watchList);
        getModel().sendBytesToWatch(cmd);
    }

    /**
     * 设置表盘列表
     */
    @Override
    public void setDialList(List<DialDetails> list) {
        // Sorts by ascending dial order before filtering, so the entries that are kept stay in
        // order.
        Collections.sort(list, (o1, o2) -> compareDialDetails(o1, o2));
        // Walks backward so each removal shifts only entries already checked, dropping those whose
        // isShow equals 1. The list passed in is changed in place and must be mutable.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getIsShow() == 1)
                list.remove(i);
        }
        // Stores the caller's own list object, not a copy.
        this.listDialDetails = list;
    }

    public void sendTimeFormat(boolean is24) {
        String audio = DeviceManager.getInstance().getAudioMac();
        // With no audio MAC stored, a request for 12-hour format is turned into 24-hour before
        // sending; when a MAC is stored, the flag goes through unchanged.
        boolean isOnline = !TextUtils.isEmpty(audio);
        if (!isOnline && !is24)
            is24 = true;
        getModel().sendSettingsToDevice(is24);
    }


    @Override
    public void selectDial(int sportType) {
        getView().showBattery(sportType);
    }

    @Override
    public void onViewAction() {
        super.onViewAction();
        isGetDevice = true;
    }

    @Override
    public void updateFunctionCards(int functionControl) {
        getView().showFunctionCards(functionControl);
    }

    /**
     * 修改设备 名称
     */
    @Override
    public void renameDevice(String deviceName) {
        // Also passes the function control value to updateFunctionCards.
        // Nothing more happens when the watch id is empty.
        getView().dismissLoading();
        getView().showDialName(deviceName);

        int functionControl = DeviceManager.getInstance().getFunctionControl();
        updateFunctionCards(functionControl);

        String watchId = DeviceManager.getInstance().getWatchId();
        if (!TextUtils.isEmpty(watchId)) {
            // Shows the icon URL cached by searchDial when one is present; otherwise asks the
            // model to load the icon for this watch id.
            if (TextUtils.isEmpty(deviceIcon)) //设备图标
                getModel().loadDeviceIcon(watchId);
            else
                getView().showError(deviceIcon);   //显示设备图标

            // The default dial list is requested only while none is stored.
            if (listDialDetails == null || listDialDetails.isEmpty())
                getModel().loadDefaultDialList(watchId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void connectDevice(BluetoothDevice device, int connectState) {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // The view gets the stored name and the raw connect state for every state value.
        getView().showDeviceStatus(deviceName, connectState);
        if (2 == connectState) {
            String audio = DeviceManager.getInstance().getAudioMac();
            if (TextUtils.isEmpty(audio)) {
            }
        }
    }

    //显示固件版本号
    @Override
    public void checkFirmwareUpdate(HardwareVersion hardwareVersion, String version) {
        getView().showFirmwareVersion(hardwareVersion, version);
    }

    /**
     * 设备图标 地址 显示
     */
    @Override
    public void searchDial(String iconUrl) {
        // Caching the URL lets later renameDevice calls show it without another model load.
        deviceIcon = iconUrl;  //设备对应的图标地址
        getView().showError(deviceIcon);
    }

    /**
     * 加载设备 信息
     */
    @Override
    public void loadDeviceInfo() {
        getView().showEmpty();
    }

    @Override
    public void syncWatchSetting(int dialPlayPosition) {
        // Position 1 triggers a reconnect, and position 3 shows status 5 for the stored device
        // name. The two checks are independent, and any other value does nothing.
        if (dialPlayPosition == 1) {
            reconnectDevice();
        }
        if (dialPlayPosition == 3) {
            String device = DeviceManager.getInstance().getDeviceName();
            getView().showDeviceStatus(device, 5);
        }
    }

    /**
     * 获取状态，判断是否要更新
     */
    public void loadDeviceName() {
        String hardwareVersion = DeviceManager.getInstance().getHardwareVersion();
        // An update check needs the stored hardware version; when there is none, nothing is
        // requested.
        if (!TextUtils.isEmpty(hardwareVersion)) {
            getModel().checkForUpdate(hardwareVersion);
        }
    }

    /**
     * 连接设备
     */
    public void reconnectDevice() {
        // Connects only when getDeviceRssi returns neither 1 nor 2 and a device is known.
        if (getDeviceRssi() != 1 && getDeviceRssi() != 2) {
            BluetoothDevice device = getDevice();
            if (device != null) {
                bleManager.connect(device);
            }
        }
    }

    /**
     * 断开设备
     */
    public void disconnectDevice() {
        BluetoothDevice device = getDevice();
        // With no stored device, the call does nothing.
        if (device != null) {
            bleManager.disconnectDevice(device);
        }
    }

    public void checkUpdate() {
        getModel().sendStatusRequest();
    }

}
