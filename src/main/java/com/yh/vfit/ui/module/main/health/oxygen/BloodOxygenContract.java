/*
 * Declares the three roles of the blood-oxygen screen. The model loads records and calls back into
 * the presenter, which turns them into strings and calls the view. Presenter and view extend the
 * BLE connection-state contract, so both also carry its connection callbacks.
 */
package com.yh.vfit.ui.module.main.health.oxygen;

import com.yh.vfit.entity.health.oxygen.BloodOxygenInfo;
import com.yh.vfit.entity.health.oxygen.BloodOxygenRecord;
import com.yh.vfit.ui.module.main.health.BleConnectStateContract;

import java.util.List;

/**
 * 血氧 mvp 接口
 */
public interface BloodOxygenContract {
    interface IBloodOxygenModel {
    }

    /**
     * computeStatistics serves week and month ranges, showLatestRecord serves a single day, and
     * buildDateList fills the months and days offered by the date picker.
     */
    interface IBloodOxygenPresenter extends BleConnectStateContract.IBleConnectStatePresenter{
        /**
         * 计算统计数据
         */
        void computeStatistics(List<BloodOxygenRecord> mBloodOxygenList);

        /**
         *构建日期列表
         */
        void buildDateList(List<BloodOxygenRecord> mBloodOxygenList);


        void updateMeasureState(int state);

        /**
         *展示指定日期的记录
         */
        void showLatestRecord(BloodOxygenRecord mBloodOxygenRecord);

        void onMeasureComplete();
    }

    /**
     * showMeasureResults receives one day's individual readings, while showRecords receives
     * per-day records for a week or month. In both, "--" with a null list means there is no data.
     */
    interface IBloodOxygenView extends BleConnectStateContract.IBleConnectStateView {


        /**
         *展示测量结果
         */
        void showMeasureResults(String average, String min, String max, List<BloodOxygenInfo> bloodOxygenInfos);

        /**
         * 更新测试按钮
         */
        void updateMeasureButton(int state);

        /**
         * 展示记录详细信息
         */
        void showRecords(String average, String min, String max, List<BloodOxygenRecord> mBloodOxygenList);

        void onMeasureComplete();
    }
}
