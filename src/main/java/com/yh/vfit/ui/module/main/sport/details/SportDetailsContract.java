/*
 * Defines the sport details screen's view and presenter roles. The presenter takes six
 * integer-keyed chart series, the view's showHistograms receives them, and the presenter also
 * accepts a UnitSetting.
 */
package com.yh.vfit.ui.module.main.sport.details;

import com.yh.vfit.entity.device.UnitSetting;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.Map;

public interface SportDetailsContract {
    /**
     * Declares no methods; the Gaode presenter reaches track parsing by casting its model to
     * SportDetailsModel.
     */
    interface ISportDetailsModel {
    }

    interface ISportDetailsView extends BaseContract.IBaseView {
        /**
         * 数据图表
         */
        void showHistograms(Map<Integer, Integer> heartRates, Map<Integer, Integer> speeds, Map<Integer, Integer> kmSplitSpeeds,
                            Map<Integer, Integer> mileSplitSpeeds, Map<Integer, Integer> stepRates, Map<Integer, Integer> altitudes);
    }

    interface ISportDetailsPresenter extends BaseContract.IBasePresenter {
        /**
         * 加载图表
         */
        void loadHistograms(Map<Integer, Integer> heartRates, Map<Integer, Integer> speeds, Map<Integer, Integer> kmSplitSpeeds,
                            Map<Integer, Integer> mileSplitSpeeds, Map<Integer, Integer> stepRates, Map<Integer, Integer> altitudes);

        void applyUnitSetting(UnitSetting unitSetting);
    }
}
