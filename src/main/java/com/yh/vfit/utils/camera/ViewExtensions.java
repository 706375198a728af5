/*
 * Holds two animation durations, in milliseconds, as shared constants.
 */
package com.yh.vfit.utils.camera;

public class ViewExtensions {

    public static final long ANIMATION_FAST_MILLIS = 50; // 快速动画
    public static final long ANIMATION_SLOW_MILLIS = 100; // 慢速动画


}
