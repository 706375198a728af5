/*
 * Forwards parsed histogram maps straight to the view and holds the unit setting that
 * SportDetailsModel supplies from its constructor; subclasses complete the presenter contract.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.ui.base.presenter.BasePresenter;

import java.util.Map;

/**
 * 运动详情 Presenter 层
 */

public abstract class SportDetailsPresenter extends BasePresenter<SportDetailsContract.ISportDetailsView, SportDetailsModel>
        implements SportDetailsContract.ISportDetailsPresenter {

    /**
     * Filled by SportDetailsModel's constructor; getDistanceUnit dereferences it, so the model
     * must be created before distance units are read.
     */
    private UnitSetting unitSetting;

    public SportDetailsPresenter(SportDetailsContract.ISportDetailsView view) {
        super(view);
    }

    @Override
    public void updateHistograms(Map<Integer, Integer> heartRateMap, Map<Integer, Integer> paceMap, Map<Integer, Integer> paceKilometerMap, Map<Integer, Integer> paceMileMap, Map<Integer, Integer> stepRateMap, Map<Integer, Integer> altitudeMap) {
        getView().showHistograms(heartRateMap, paceMap, paceKilometerMap, paceMileMap, stepRateMap, altitudeMap);
    }

    @Override
    public void setUnitSetting(UnitSetting unitSetting) {
        // A device without a stored setting still gets a usable default object here.
        this.unitSetting = unitSetting == null ? new UnitSetting() : unitSetting;
    }

    public int getDistanceUnit() {
        return unitSetting.getDistanceUnit();
    }

    @Override
    public SportDetailsModel createModel() {
        return new SportDetailsModel(this);
    }
}
