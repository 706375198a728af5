/*
 * Generic reply envelope carrying a numeric code, a message and a payload of type T. The
 * two-argument constructor leaves data null; the no-argument constructor also leaves code 0 and
 * msg null.
 */
package com.yh.vfit.entity;

public class ResponseContent<T> {

    private int code;      // 错误码
    private String msg;    // 提示信息
    private T data;        // 数据返回

    public ResponseContent() {
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResponseContent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
