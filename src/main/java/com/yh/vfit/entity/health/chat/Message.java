/*
 * A mutable message whose content, id, index, message type, role and type are public fields. The
 * getters and setters add no checks, so the fields can be read or written directly as well.
 */
package com.yh.vfit.entity.health.chat;

public class Message {
    public String content;
    public String id;
    /**
     * A boxed Integer, so index is null when never set, rather than the 0 an int field would
     * default to.
     */
    public Integer index;
    public String messageType;
    public String role;
    public String type;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
