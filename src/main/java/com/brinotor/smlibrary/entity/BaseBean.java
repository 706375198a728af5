/*
 * Generic response envelope that pairs an integer status code and a text message with a payload of
 * type T; the public fields can be set directly or through setters, and toString prints all three.
 */
package com.brinotor.smlibrary.entity;

public class BaseBean<T> {
    public int code;
    public String message;
    public T data;

    public BaseBean() {
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
