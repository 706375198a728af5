/*
 * Pairs a switch state int with a sensor type int; the constructor takes the switch state first,
 * then the sensor type.
 */
package com.yh.vfit.eventbus;

public class SensorDataControlEvent {

  private int switchState;
  private int sensorType;

  public SensorDataControlEvent(int switchState, int sensorType) {
    this.switchState = switchState;
    this.sensorType = sensorType;
  }

  public int getSensorType() {
    return sensorType;
  }

  public int getSwitchState() {
    return switchState;
  }
}
