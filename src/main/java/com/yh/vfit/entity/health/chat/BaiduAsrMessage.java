/*
 * Holds a record with error fields, ids, a type, a result string, start and end times and product
 * fields. Only type can be read and only result can be written, and toString prints all eleven
 * fields.
 */
package com.yh.vfit.entity.health.chat;

public class BaiduAsrMessage {

    private int err_no;
    private String err_msg;
    /**
     * Stored as a long, unlike the other numeric fields, which are ints.
     */
    private long log_id;
    private String sn;
    private String type;
    private String result;
    private int start_time;
    private int end_time;
    private int product_id;
    private String product_line;
    private String tid;

    public String getType() {
        return type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaiduAsrMessage{" +
                "err_no=" + err_no +
                ", err_msg='" + err_msg + '\'' +
                ", log_id=" + log_id +
                ", sn='" + sn + '\'' +
                ", type='" + type + '\'' +
                ", result='" + result + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", product_id=" + product_id +
                ", product_line='" + product_line + '\'' +
                ", tid='" + tid + '\'' +
                '}';
    }
}
