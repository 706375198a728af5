/*
 * Declares the roles of the temperature measurement screen. The view shows the measurement switch
 * and interval, the presenter receives the setting read from the database, and the model role
 * declares nothing.
 */
package com.yh.vfit.ui.module.main.device.temperature;

import com.yh.vfit.entity.device.DeviceSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

public interface TemperatureSettingContract {
    interface ITemperatureSettingView extends BaseContract.IBaseView {

        /**
         * 展示温度设置状态
         * @param tempSwitch 测量开关
         * @param timeInterval 测量时间间隔
         */
        void showTemperatureState(int tempSwitch, int timeInterval);
    }

    interface ITemperatureSettingPresenter extends BaseContract.IBasePresenter {
        /**
         * 数据库数据读取完成回调
         */
        void onSettingLoaded(DeviceSetting deviceSetting);
    }

    interface ITemperatureSettingModel {
    }
}
