/*
 * Names which kind of health data an event concerns, using a DataType code from 0 for steps to 8
 * for HRV. DataType has SOURCE retention, so only source-level tools see it, and the constructor
 * takes any int unchecked.
 */
package com.yh.vfit.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HealthDataEvent {

  private @DataType
  int dataType;

  @Retention(RetentionPolicy.SOURCE)
  public @interface DataType {

    int STEP = 0;
    int SPORT = 1;
    int HEART_RATE = 2;
    int SLEEP = 3;
    int BLOOD_PRESSURE = 4;
    int BLOOD_OXYGEN = 5;
    int BLOOD_SUGAR = 6;
    int TEMP = 7;
    int HRV = 8;
  }

  public HealthDataEvent(int dataType) {
    this.dataType = dataType;
  }

  public int getDataType() {
    return dataType;
  }
}
