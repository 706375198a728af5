/*
 * Presenter base for the sport-details screen: it builds the model, keeps the unit setting the
 * model loads during construction, and passes the parsed histogram maps to the view unchanged.
 */
package com.yh.vfit.ui.module.main.sport.details;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.ui.base.presenter.BasePresenter;

import java.util.Map;

public abstract class SportDetailsPresenter extends BasePresenter<SportDetailsContract.ISportDetailsView, SportDetailsModel> implements SportDetailsContract.ISportDetailsPresenter{
    private UnitSetting unitSetting;
    public SportDetailsPresenter(SportDetailsContract.ISportDetailsView view) {
        super(view);
    }

    @Override
    public SportDetailsModel createModel() {
        return new SportDetailsModel(this);
    }

    @Override
    public void loadHistograms(Map<Integer, Integer> heartRateMap, Map<Integer, Integer> paceMap, Map<Integer, Integer> paceKilometerMap, Map<Integer, Integer> paceMileMap, Map<Integer, Integer> stepRateMap, Map<Integer, Integer> altitudeMap) {
        getView().showHistograms(heartRateMap, paceMap, paceKilometerMap, paceMileMap, stepRateMap, altitudeMap);
    }

    @Override
    public void applyUnitSetting(UnitSetting unitSetting) {
        // Replacing a missing stored setting with a default object means getUnitType never reads a
        // null setting after this call.
        this.unitSetting = unitSetting == null? new UnitSetting() : unitSetting;
    }

    public int getUnitType() {
        // Relies on applyUnitSetting having run, which happens when createModel constructs the
        // model.
        return unitSetting.getDistanceUnit();
    }
}
