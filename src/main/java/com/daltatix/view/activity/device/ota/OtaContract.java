/*
 * Defines the calls between the OTA update screen and its presenter: the view shows update info,
 * error states and progress, and the presenter starts the update check and the update itself.
 */
package com.daltatix.view.activity.device.ota;

import android.content.Context;

public interface OtaContract {
    interface View {
        /**
         * step1:显示Ota更新信息
         */
        void showOtaUpdateInfo(OtaModel otaModel,String currentSoftWareVer);

        /**
         * step2:ota error：
         * @param error 0,隐藏UI（初始化）
         *              1,获取更新信息失败
         */
        void showOtaUpdateError(int error);

        /**
         * step3:显示Ota的更新进度
         * @param progreeass
         */
        void updateProgress(int progreeass);
    }

    interface Presenter {
        void start();
        void startOtaUpdate(Context context);
    }
}
