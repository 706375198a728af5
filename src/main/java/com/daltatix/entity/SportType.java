/*
 * Serializable list item for a sport: two icon ints, a type code, a display name and a color, all
 * public and filled by the single constructor.
 */
package com.daltatix.entity;

import java.io.Serializable;

/**
 * 运动列表类型
 */
public class SportType  implements Serializable {
    public int icon;
    public int type;//mode
    public String name;
    public int iconBlack;
    public int color;

    /**
     * Parameter order is icon, iconBlack, type, name, color, which differs from the field order;
     * swapping the two icon ints still compiles.
     */
    public SportType(int icon, int iconBlack, int type, String name, int color) {
        this.iconBlack = iconBlack;
        this.icon = icon;
        this.type = type;
        this.name = name;
        this.color = color;
    }

    @Override
    public String toString() {
        // Omits iconBlack and color.
        return "SportType{" +
                "icon=" + icon +
                ", type=" + type +
                ", name='" + name + '\'' +
                '}';
    }
}
