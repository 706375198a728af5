/*
 * Holds one int color together with a mutable selected flag, both read and changed only through
 * plain getters and setters.
 */
package com.daltatix.entity;

public class ClockDialTextColorBean {
  /**
   * Any int is accepted without checks.
   */
  int color;
  boolean choice;

  /**
   * choice starts false; only setChoice changes it.
   */
  public ClockDialTextColorBean(int color) {
    this.color = color;
  }

  public int getColor() {
    return color;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public boolean isChoice() {
    return choice;
  }

  public void setChoice(boolean choice) {
    this.choice = choice;
  }
}
