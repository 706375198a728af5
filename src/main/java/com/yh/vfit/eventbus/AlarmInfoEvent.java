/*
 * Holds no fields or data, so an instance carries nothing beyond its type.
 */
package com.yh.vfit.eventbus;

public class AlarmInfoEvent {

    public AlarmInfoEvent() {
    }

}
