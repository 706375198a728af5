/*
 * Wraps one sport state int, fixed at construction and read through getSportState.
 */
package com.yh.vfit.eventbus;

public class SportStateEvent {

    private int sportState;

    public SportStateEvent(int sportState) {
        this.sportState = sportState;
    }

    public int getSportState() {
        return sportState;
    }

}
