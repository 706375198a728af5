/*
 * Holds a type, a last-part flag and message text; only the type is readable here.
 */
package com.yh.vfit.entity.health.chat;

public class ChatDisplayMessage {
    private int type;
    private boolean isLast;
    private String message;

    public int getType() {
        return type;
    }
}
