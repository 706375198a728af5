/*
 * Holds type, response id, event id, text, ext and session id strings; only type can be read
 * through this class.
 */
package com.yh.vfit.entity.health.chat;

public class VadAudioMessage {

    private String type;
    private String response_id;
    private String event_id;
    private String text;
    private String ext;
    private String session_id;

    public String getType() {
        return type;
    }


}
