/*
 * Holds a single int auto-pause value, set by the constructor or the setter and not checked.
 */
package com.yh.vfit.entity.device;

public class SportSetting {
    private int autoPause;    // 自动暂停开关
    public SportSetting(int autoPause) {
        this.autoPause = autoPause;
    }

    public int getAutoPause() {
        return autoPause;
    }

    public void setAutoPause(int autoPause) {
        this.autoPause = autoPause;
    }

    public SportSetting() {
    }
}
