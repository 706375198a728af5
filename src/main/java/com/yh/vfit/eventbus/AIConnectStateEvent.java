/*
 * Carries one int connection state, set once and read through getState.
 */
package com.yh.vfit.eventbus;

public class AIConnectStateEvent {

    private int state;

    public AIConnectStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
