package com.daltatix.entity;

import com.daltatix.view.activity.home.history.HistoryDataActivity;

/**
 * What a history bar stands for: the data type it shows and the sport duration (minutes) of its
 * time slot, which the bar's marker shows beside the value.
 */
public class BarExtraData {

    private final HistoryDataActivity.DataType dataType;
    private final float duration;

    public BarExtraData(HistoryDataActivity.DataType dataType, float duration) {
        this.dataType = dataType;
        this.duration = duration;
    }

    public HistoryDataActivity.DataType getDataType() {
        return dataType;
    }

    public float getDuration() {
        return duration;
    }
}
