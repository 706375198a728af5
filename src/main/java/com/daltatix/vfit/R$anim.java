/*
 * Animation resource IDs held as mutable static ints; each value is a lookup key, not animation
 * data.
 */
package com.daltatix.vfit;

/**
 * 动画 ID
 */
public final class R$anim {
    public static int bottom_to_top_pop_hidden = 0x7f010010;
    public static int bottom_to_top_pop_show = 0x7f010011;
    public static int cycle_7 = 0x7f010031;
    public static int shake = 0x7f010082;
    public static int update_loading = 0x7f010093;
}
