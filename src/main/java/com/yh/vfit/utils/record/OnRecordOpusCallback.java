/*
 * Receives batches of decoded little-endian 16-bit PCM bytes from WriteAudioHandler.
 */
package com.yh.vfit.utils.record;

public interface OnRecordOpusCallback {
    void onPcmData(byte[] pcmData);
}
