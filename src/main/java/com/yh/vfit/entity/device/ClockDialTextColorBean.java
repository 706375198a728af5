/*
 * Holds a color int and a choice flag as package-private fields with no accessors.
 */
package com.yh.vfit.entity.device;

public class ClockDialTextColorBean {
    int color;
    boolean choice;

    public ClockDialTextColorBean() {
    }
}
