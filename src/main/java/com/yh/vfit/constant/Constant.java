package com.yh.vfit.constant;

/**
 * App-wide run-time flags.
 */
public class Constant {

    /** True while the AI chat screen talks to the watch. */
    public static volatile boolean IS_AI_CHAT = false;

    /** True while a large transfer (watch face / file) is being sent; other frames are held back. */
    public static volatile boolean IS_START_BIG_SEND = false;
}
