/*
 * Holds a type, response and event ids, a delta string and ext; only type has an accessor here.
 */
package com.yh.vfit.entity.health.chat;

public class VadChatMessage {

    private String type;
    private String response_id;
    private String event_id;
    private String delta;
    private String ext;

    public String getType() {
        return type;
    }
}
