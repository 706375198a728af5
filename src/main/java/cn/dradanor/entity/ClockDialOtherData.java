/*
 * Mutable holder for two required ints plus an optional string and a further int. The three
 * constructors differ only in how many trailing fields they fill, and every field has a plain
 * getter and setter with no checks.
 */
package cn.dradanor.entity;

public class ClockDialOtherData {
    int value;
    int show;
    String showInWatch;
    int bitmap;

    public ClockDialOtherData(int value, int show, String showInWatch, int bitmap) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
        this.bitmap = bitmap;
    }

    /**
     * Leaves showInWatch null and bitmap 0, so readers of getShowInWatch must handle null.
     */
    public ClockDialOtherData(int value, int show) {
        this.value = value;
        this.show = show;
    }

    /**
     * Only bitmap is left at its default of 0 here.
     */
    public ClockDialOtherData(int value, int show, String showInWatch) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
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
