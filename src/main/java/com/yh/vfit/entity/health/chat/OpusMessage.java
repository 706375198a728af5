/*
 * Carries an id, a byte array payload and a finish flag. setData stores the caller's array itself,
 * so later changes to that array show up in getData and toString.
 */
package com.yh.vfit.entity.health.chat;

import java.util.Arrays;

public class OpusMessage {

    private String id;
    private byte[] data;
    private boolean finish;

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "OpusMessage{" +
                "id=" + id +
                ", data=" + Arrays.toString(data) +
                ", finish=" + finish +
                '}';
    }
}
