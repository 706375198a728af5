/*
 * Holds the weather screen's unit setting and tells the view to redraw once it arrives;
 * loadWeather asks the model to load it.
 */
package com.yh.vfit.ui.module.main.health.wether;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.ui.base.presenter.BasePresenter;

/**
 * 天气Presenter
 */
public class WeatherPresenter extends BasePresenter<WeatherContract.IWeatherView, WeatherModel> implements WeatherContract.IWeatherPresenter {
    private UnitSetting unitSetting;

    public WeatherPresenter(WeatherContract.IWeatherView view) {
        super(view);
    }

    @Override
    public WeatherModel createModel() {
        return new WeatherModel(this);
    }

    /**
     * 设置单位
     *
     * @param unitSetting 单位设置
     */
    @Override
    public void setUnitSetting(UnitSetting unitSetting) {
        // Null becomes a default UnitSetting, and showWeather runs only after the field is set,
        // because it reads getUnit.
        this.unitSetting = unitSetting == null ? new UnitSetting() : unitSetting;
        getView().showWeather();
    }

    public int getUnit() {
        return unitSetting.getTempUnit();
    }

    public void loadWeather() {
        getModel().loadUnitSetting();
    }
}
