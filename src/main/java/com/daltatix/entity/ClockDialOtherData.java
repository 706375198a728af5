/*
 * Value object pairing an int value with an int show position, plus an optional showInWatch string
 * and an int bitmap. Three overloaded constructors set progressively more of these four
 * package-private fields, and getters and setters expose all of them.
 */
package com.daltatix.entity;

public class ClockDialOtherData {
    int value;//大数据
    int show;//位置
    String showInWatch;//小数据
    int bitmap;

    /**
     * Leaves showInWatch null and bitmap at 0.
     */
    public ClockDialOtherData(int value, int show) {
        this.value = value;
        this.show = show;
    }

    /**
     * Leaves bitmap at 0.
     */
    public ClockDialOtherData(int value, int show, String showInWatch) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
    }

    public ClockDialOtherData(int value, int show, String showInWatch, int bitmap) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
        this.bitmap = bitmap;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getShowInWatch() {
        return showInWatch;
    }

    public void setShowInWatch(String showInWatch) {
        this.showInWatch = showInWatch;
    }

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

}
