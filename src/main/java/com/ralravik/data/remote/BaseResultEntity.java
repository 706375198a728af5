package com.ralravik.data.remote;

import java.io.Serializable;

/**
 * Envelope of the backend's answers: code 0 is success, err the server's message, result the
 * payload.
 */
public class BaseResultEntity<T> implements Serializable {

    private int code;

    private String err;

    private T result;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public T getResultEntity() {
        return result;
    }
}
