package com.ralravik.util;

/**
 * Process-wide values.
 */
public class Global {

    /**
     * Whether the remote camera screen is open (the watch's shutter is then passed to it).
     */
    public static boolean photo_activity_is_opened = false;

    /**
     * Highest heart rate shown, in beats per minute.
     */
    public static final int BPM_MAX = 220;
}
