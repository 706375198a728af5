/*
 * Declares a chat entry's type, message text and device, first and last flags; only the type can
 * be read, through getType.
 */
package com.yh.vfit.eventbus;

public class ChatDisplayDataEvent {

    private int type;
    private String message;
    private boolean isDevice;
    private boolean isFirst;
    private boolean isLast;

    public int getType() {
        return type;
    }
}
