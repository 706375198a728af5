/*
 * Declares the three roles of the sport-details screen. The presenter takes a unit setting and six
 * Integer-keyed maps of chart data. The view takes the same six maps and draws them as histograms.
 * The model role declares no methods.
 */
package com.yh.vfit.ui.module.main.health.sport.details;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.Map;

/**
 * @Description:    运动详情契约协议类
 */
public interface SportDetailsContract {

    interface ISportDetailsView extends BaseContract.IBaseView {
        void showHistograms(Map<Integer, Integer> frequencyMap, Map<Integer, Integer> timePaceMap, Map<Integer, Integer> kmpaceMap, Map<Integer, Integer> milePaceMap, Map<Integer, Integer> averageMap, Map<Integer, Integer> altitudeMap);
    }

    interface ISportDetailsModel {

    }

    interface ISportDetailsPresenter extends BaseContract.IBasePresenter {
        void setUnitSetting(UnitSetting unitSetting);

        void updateHistograms(Map<Integer, Integer> frequencyMap, Map<Integer, Integer> timePaceMap, Map<Integer, Integer> kmpaceMap, Map<Integer, Integer> milePaceMap, Map<Integer, Integer> averageMap, Map<Integer, Integer> altitudeMap);

    }

}
