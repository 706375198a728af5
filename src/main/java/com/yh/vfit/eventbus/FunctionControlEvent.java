/*
 * Wraps one function control int, set at construction and read through getFunctionControl.
 */
package com.yh.vfit.eventbus;

public class FunctionControlEvent {

    private int functionControl;

    public FunctionControlEvent(int functionControl) {
        this.functionControl = functionControl;
    }

    public int getFunctionControl() {
        return functionControl;
    }
}
