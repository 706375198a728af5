package com.daltatix.entity;

import java.io.Serializable;

/**
 * Answer to a verification-code request: code 0 when sent, err the server's message, result the
 * verification code the server issued.
 */
public class SMSVerify implements Serializable {

    private int code;

    private String err;

    private String result;

    public int getCode() {
        return code;
    }

    public String getErr() {
        return err;
    }

    public String getResult() {
        return result;
    }
}
