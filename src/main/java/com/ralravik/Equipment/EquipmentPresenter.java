/*
 * Presenter of the device screen: it forwards battery level and Bluetooth connection state to the
 * View it was built with. start() seeds the View from the stored battery value and the current
 * connection state, and later updates use the same two handlers.
 */
package com.ralravik.Equipment;

import com.ralravik.data.blue.K6BlueTools;
import com.ralravik.data.remote.YDHttpHelper;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.view.activity.device.ota.OtaUpdateService;

import java.util.Locale;

public class EquipmentPresenter implements EquipmentContract.Presenter{
    private static String TAG = "EquipmentPresenter";//Log一个标识

    private EquipmentContract.View mEquipmentView;//传进来的参数在 外部处理activity处理
    /**
     * Static, so one flag is shared by every presenter instance and the rest of the process.
     */
    public static boolean isNeedOta = false;//是否需要升级

    //构造函数
    public EquipmentPresenter(EquipmentContract.View equipmentView) {
        //把外部view，转到mEquipmentView这个变量中
        mEquipmentView = equipmentView;
    }

    /*
       设备固件升级：目前只读取相关参数，不发起请求
        */
    public void reqOtaUpdateInfo(String curSoftAppVer){
        // Returning on null or empty input keeps substring(0, 1) below from throwing on an empty
        // string.
        if(curSoftAppVer == null ||  curSoftAppVer.length()<=0){
            return;
        }
        String language = Locale.getDefault().getLanguage();
        // Any language code containing "zh" matches, such as "zh".
        boolean isZhas = language.contains("zh");
        // Keeps only the first character of the version, e.g. "2.1.0" gives "2".
        String almostCurrentAppVer = curSoftAppVer.substring(0,1);

        int bindDeviceType = SharedPreferenceUtils.getInstance().getBindDeviceType();

        OtaUpdateService likeService = YDHttpHelper.getInstance().getmRetrofit().create(OtaUpdateService.class);

        String deviceName = SharedPreferenceUtils.getInstance().getBlueDeviceName();
    }

    /**
     * @Description:展示信息，初始化界面。
     *
     */

    @Override
    public void start() {
        //从SharedPreferenceUtils里获取电量，并更新UI
        handleBleRecvBattery(SharedPreferenceUtils.getInstance().getDeviceBattery());
        //更新连接状态UI
        handleBleRecvConnectState(K6BlueTools.getCurrConnectState());
    }

    //委托View更新UI
    @Override
    public void handleBleRecvBattery(int battery) {
        // Both handlers call the View directly, so the View passed to the constructor must be
        // non-null.
        mEquipmentView.showBattery(battery);
    }
    @Override
    public void handleBleRecvConnectState(int state) {
        mEquipmentView.showConnectState(state);
    }
}
