/*
 * Pairs a data type int with a boolean state; both are fixed at construction, and the boolean is
 * read through isState.
 */
package com.yh.vfit.eventbus;

public class DeviceAnswerEvent {

  private int dataType;
  private boolean state;

  public DeviceAnswerEvent(int dataType, boolean state) {
    this.dataType = dataType;
    this.state = state;
  }

  public int getDataType() {
    return dataType;
  }

  public boolean isState() {
    return state;
  }
}
