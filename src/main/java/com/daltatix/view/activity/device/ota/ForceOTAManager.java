/*
 * Decides from a connected device's info whether its firmware must be updated, and if so opens the
 * forced-update screen with a bundled image. processForceOTA stores the device info and checks it
 * against fixed version limits chosen by the saved pid. On a match it sets needForceUpdate and
 * passes an image name to startForceOtaActivity, which reuses the stored info. The one shared
 * instance keeps needForceUpdate true once set, since no shown code clears it.
 */
package com.daltatix.view.activity.device.ota;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import com.ralravik.App;
import com.ralravik.baseActivity.ActivityController;
import com.ralravik.util.SharedPreferenceUtils;
import com.daltatix.view.activity.V2ForceOtaUpdateActivity;

/**
 * 强制OTA升级管理类
 */

public class ForceOTAManager {
    private K6_DevInfoStruct mK6_DevInfoStruct;

    private boolean needForceUpdate = false;

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    private ForceOTAManager() {
    }

    private static ForceOTAManager instance;

    public synchronized static ForceOTAManager getInstance() {
        if (instance == null) {
            instance = new ForceOTAManager();
        }
        return instance;
    }

    /**
     * 强制OTA升级功能检测
     * 采用这种 当前固件版本 ＜ 当前软件内置版本 ，则强制段更新固件，否则不执行强制更新；
     */
    public void processForceOTA(K6_DevInfoStruct pDevInfoStruct) {
        this.mK6_DevInfoStruct = pDevInfoStruct;
        int pid = SharedPreferenceUtils.getInstance().getPid();
        // For pid 2, 3 or 4 the firmware passes at code_id 6 with picture_id 3 or more, or above
        // 6; for example pid 3, hardware_id 7, code_id 5 gives "v3_7_6_3_0.img".
        if (pid < 5 && pid > 1) {
            if (pDevInfoStruct.getCode_id() < 6
                    || (pDevInfoStruct.getCode_id() == 6 && pDevInfoStruct.getPicture_id() < 3)
                    ) {
                needForceUpdate = true;
                //common file path
                String path = "v" + pid + "_" + pDevInfoStruct.getHardware_id() + "_6_3_0.img";
                startForceOtaActivity(path);
            }
        } else if (pid == 33) {
            if (pDevInfoStruct.getCode_id() < 3) {
                needForceUpdate = true;
                //common file path
                String path = "v33_33_3_0_0.img";
                startForceOtaActivity(path);
            }
        }
    }

    private static final String LINE = "_";

    private void startForceOtaActivity(String assetFileName) {
        // Skips the launch while that activity is already open, so repeated device-info reports
        // don't stack update screens.
        if (!ActivityController.isExist(V2ForceOtaUpdateActivity.class.getName())) {
            V2ForceOtaUpdateActivity.startActivity(App.getInstance(), "android_asset/" + assetFileName, mK6_DevInfoStruct);
        }
    }
}
