/*
 * Defines the three roles of the steps screen: the model reports loaded records and data changes
 * to the presenter, and the view receives totals already as text together with the records to
 * chart.
 */
package com.yh.vfit.ui.module.main.health.steps;

import com.yh.vfit.entity.health.sport.SportDetails;
import com.yh.vfit.entity.health.sport.SportRecord;
import com.yh.vfit.ui.base.contract.BaseContract;

import java.util.List;

public interface StepsContract {

    interface IStepsPresenter extends BaseContract.IBasePresenter {

        void onRecordLoaded(SportRecord record);

        void onRecordsLoaded(List<SportRecord> records);

        /**
         * Serves both month and week ranges.
         */
        void onRecordsRangeLoaded(List<SportRecord> records);

        void onHealthDataChanged();

        void setTargetSteps(int targetSteps);
    }

    /**
     * Declares no methods; StepsModel implements it only as a type.
     */
    interface IStepsModel {

    }

    interface IStepsView extends BaseContract.IBaseView {

        void showRecordSummary(String steps, String time, String distance, String calorie, List<SportRecord> records);

        void showDetailSummary(String steps, String time, String distance, String calorie, List<SportDetails> records);

        void onHealthDataChanged();

        void showTargetSteps(String targetSteps);
    }
}
