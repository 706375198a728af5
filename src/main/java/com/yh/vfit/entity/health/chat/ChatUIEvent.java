/*
 * Pairs an int event type with a message string. Both are fixed in the constructor, since the
 * class has no setters.
 */
package com.yh.vfit.entity.health.chat;

public class ChatUIEvent {
    private String message;
    private int type;

    public ChatUIEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
