/*
 * Pairs a raw byte array with an int state. toString prints every byte through Arrays.toString,
 * which yields "null" when the array is absent.
 */
package com.yh.vfit.entity.health.chat;

import java.util.Arrays;

public class BluetoothReadAudioInfo {

    private byte[] audioData;
    private int state;


    @Override
    public String toString() {
        return "BluetoothReadAudioInfo{" +
                "audioData=" + Arrays.toString(audioData) +
                ", state=" + state +
                '}';
    }
}
