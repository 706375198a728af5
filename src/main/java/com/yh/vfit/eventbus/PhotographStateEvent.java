/*
 * Wraps one photograph state int, set once and read through getState.
 */
package com.yh.vfit.eventbus;

public class PhotographStateEvent {

    private int state;

    public PhotographStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
