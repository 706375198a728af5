package com.daltatix.net;

import java.io.Serializable;

/**
 * Envelope of the V2 backend's answers: code 0 is success, err the server's message, result the
 * payload.
 */
public class V2BaseHttpResponse<T> implements Serializable {

    private int code;

    private String err;

    private T result;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "V2BaseHttpResponse{code=" + code + ", err=" + err + ", result=" + result + "}";
    }
}
