/*
 * Holds an int id, a byte array and a finish flag. They are readable only through toString, which
 * prints every byte of data.
 */
package com.yh.vfit.entity.health.chat;

import java.util.Arrays;

public class PcmMessage {

    private int id;
    private byte[] data;
    private boolean finish;

    @Override
    public String toString() {
        return "OpusMessage{" +
                "id=" + id +
                ", data=" + Arrays.toString(data) +
                ", finish=" + finish +
                '}';
    }
}
