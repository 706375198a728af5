package com.ralravik.data.manager.sleepdataAnalysis;

/**
 * One sleep state inside a nap: the state, the second it starts, how many seconds it lasts, and
 * whether the watch was off the wrist during it (a drop-off).
 */
public class CESleepStateStruct {

    private int sleepState;
    private long startSec;
    private long stateKeepSec;
    private boolean dropOff;

    public CESleepStateStruct(int sleepState, long startSec, long stateKeepSec, boolean dropOff) {
        this.sleepState = sleepState;
        this.startSec = startSec;
        this.stateKeepSec = stateKeepSec;
        this.dropOff = dropOff;
    }

    public boolean isDropOff() {
        return dropOff;
    }

    public long getStateKeepSec() {
        return stateKeepSec;
    }

    @Override
    public String toString() {
        return "CESleepStateStruct [sleepState=" + sleepState + ", startSec=" + startSec
                + ", stateKeepSec=" + stateKeepSec + ", dropOff=" + dropOff + "]";
    }
}
