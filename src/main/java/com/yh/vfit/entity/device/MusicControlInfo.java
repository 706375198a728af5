/*
 * Holds one app entry: its icon, its display name, its package name, and a boolean choice flag
 * that isChoice reads and setIsChoice sets. Every field starts at null or false until a setter
 * runs.
 */
package com.yh.vfit.entity.device;

import android.graphics.drawable.Drawable;

public class MusicControlInfo {
    private Drawable icon;
    private String  name;
    private String   pkgName;
    private boolean isChoice;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setIsChoice(boolean choice) {
        isChoice = choice;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
