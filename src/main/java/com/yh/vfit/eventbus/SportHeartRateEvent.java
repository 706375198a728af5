/*
 * Wraps one HeartRateInfo by reference; getHeartRateInfo returns that same object, so later
 * changes to it show through.
 */
package com.yh.vfit.eventbus;

import com.yh.vfit.entity.health.heart.HeartRateInfo;

public class SportHeartRateEvent {

    private HeartRateInfo heartRateInfo;

    public SportHeartRateEvent(HeartRateInfo heartRateInfo) {
        this.heartRateInfo = heartRateInfo;
    }

    public HeartRateInfo getHeartRateInfo() {
        return heartRateInfo;
    }
}
