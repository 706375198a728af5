/*
 * Holds a response with a numeric code, a status, a message, a nested key-and-hash record and a
 * voice URL, all exposed only through toString.
 */
package com.yh.vfit.entity.health.chat;

public class AudioMessage {

    private int code;
    private String status;
    private String message;
    private Ret ret;

    private String voiceUrl;

    @Override
    public String toString() {
        return "AudioMessage{" +
                "code=" + code +
                ", status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", ret=" + ret +
                ", voiceUrl='" + voiceUrl + '\'' +
                '}';
    }

    /**
     * Ret is a non-static inner class, so each instance is tied to an enclosing AudioMessage. It
     * has no toString override, so it prints in the default Object format.
     */
    public class Ret {
        String key;
        String hash;
    }
}
