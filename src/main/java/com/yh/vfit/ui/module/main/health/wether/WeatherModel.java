/*
 * Loads the temperature unit setting stored for the current device and hands it to the presenter,
 * which receives null when no row exists.
 */
package com.yh.vfit.ui.module.main.health.wether;

import com.yh.vfit.data.greendao.UnitSettingDao;
import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.manager.DeviceManager;
import com.yh.vfit.ui.base.model.BaseModel;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 天气Model
 */
public class WeatherModel extends BaseModel<WeatherContract.IWeatherPresenter> implements WeatherContract.IWeatherModel {
    private long deviceId;
    private final UnitSettingDao unitSettingDao;

    public WeatherModel(WeatherContract.IWeatherPresenter presenter) {
        super(presenter);
        // The device id is captured once at construction, so every later load queries that same
        // device.
        deviceId = DeviceManager.getInstance().getDeviceId();
        unitSettingDao = daoSession.getUnitSettingDao();
    }

    public void loadUnitSetting() {
        WhereCondition condition = UnitSettingDao.Properties.DeviceId.eq(deviceId);
        // unique returns null when no row matches and throws when more than one row does.
        UnitSetting unitSetting = unitSettingDao.queryBuilder().where(condition).unique();
        getPresenter().setUnitSetting(unitSetting);
    }
}
