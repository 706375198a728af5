package com.welnolor.sdk.dto;

/**
 * Why an ad could not be had: a code and a message for the app's listeners.
 */
public class AdpError {

    private final int code;
    private final String message;

    public AdpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
