/*
 * MVP contracts for the heart-rate screen: HeartFragment implements IHeartView, HeartPresenter
 * implements IHeartPresenter, and HeartModel calls back into the presenter through
 * IHeartPresenter. View and presenter also extend the BLE connection-state contracts. The model
 * interface declares nothing of its own.
 */
package com.yh.vfit.ui.module.main.health.heart;

import com.yh.vfit.entity.health.heart.HeartRateInfo;
import com.yh.vfit.entity.health.heart.HeartRateRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStateContract;

import java.util.List;

public interface HeartContract {

    interface IHeartModel {

    }

    interface IHeartView extends BleConnectStateContract.IBleConnectStateView {
        void showDayData(String avg, String max, String min, List<HeartRateInfo> listHeartRate);
        void showChartData(String avg, String max, String min, List<HeartRateRecord> listGeneral);

        /**
         * In HeartFragment, 0 sets the begin label and any other value sets the stop label.
         */
        void setMeasuring(int flag);

        void refreshData();
    }

    interface IHeartPresenter extends BleConnectStateContract.IBleConnectStatePresenter {
        /**
         * 显示心率记录列表
         * @param listRecords 记录列表
         */
        void showRecords(List<HeartRateRecord> listRecords);

        void showRecord(HeartRateRecord record);

        void initDates(List<HeartRateRecord> listRecords);

        void onMeasuring(int flag);

        void onRefresh();
    }
}
