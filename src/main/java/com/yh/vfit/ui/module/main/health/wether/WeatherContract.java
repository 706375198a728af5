/*
 * Declares the weather screen's contracts: the view can be told to show the weather, and the
 * presenter accepts the unit setting.
 */
package com.yh.vfit.ui.module.main.health.wether;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

/**
 * 天气契约类
 */
public interface WeatherContract {

    interface IWeatherView extends BaseContract.IBaseView {

        /**
         * 显示天气
         */
        void showWeather();
    }

    interface IWeatherModel {
    }

    interface IWeatherPresenter extends BaseContract.IBasePresenter {
        /**
         * 设置单位
         */
        void setUnitSetting(UnitSetting unitSetting);
    }
}
