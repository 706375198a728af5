package com.daltatix.entity;

import java.io.Serializable;

/**
 * The backend's answer whether a watch (by product id and MAC) is blocked: result true when it is.
 */
public class BlockedInfo implements Serializable {

    private int code;

    private String err;

    private boolean result;

    public boolean isResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BlockedInfo{code=" + code + ", err=" + err + ", result=" + result + "}";
    }
}
