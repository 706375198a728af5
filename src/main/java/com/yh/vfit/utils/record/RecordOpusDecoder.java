/*
 * Decodes fixed-size Opus frames into 16 kHz mono 16-bit little-endian PCM bytes. Each frame must
 * be exactly 80 bytes and yields up to 320 samples, or 640 bytes. A decoder error during decoding
 * returns a 640-byte zero frame instead of throwing.
 */
package com.yh.vfit.utils.record;

import android.util.Log;

import io.github.jaredmdobson.OpusDecoder;
import io.github.jaredmdobson.OpusException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class RecordOpusDecoder {
    private static final int SAMPLE_RATE = 16000;    // 必须与编码时一致
    private static final int CHANNELS = 1;          // 单声道
    /**
     * Input frames of any other length are rejected.
     */
    private static final int OPUS_FRAME_SIZE = 80; // Opus帧数据大小
    private static final int PCM_FRAME_SIZE = 320;    // 20ms帧对应的PCM样本数（16000*0.02）

    private OpusDecoder decoder;

    /**
     * A failed OpusDecoder construction is only logged.
     */
    public RecordOpusDecoder() {
        try {
            decoder = new OpusDecoder(SAMPLE_RATE, CHANNELS);
        } catch (OpusException e) {
            Log.e("RecordOpusDecoder", "Initialization failed: " + e.getMessage());
        }
    }

    /**
     * 解码单帧Opus数据为PCM数据
     *
     * @param opusData Opus数据
     * @param frameNumber 帧编号
     * @return 解码后的PCM数据（小端序字节数组）
     */
    public byte[] decodeFrame(byte[] opusData, int frameNumber) throws OpusException {
        // 检查输入是否符合要求的完整帧大小
        if (opusData.length != OPUS_FRAME_SIZE) {
            // A wrong size throws IllegalArgumentException, which is unchecked and not an
            // OpusException.
            String errMsg = "Frame #" + frameNumber + ": Invalid input size (" + opusData.length + " bytes). Expected " + OPUS_FRAME_SIZE;
            Log.e("OpusDecoder", errMsg);
            throw new IllegalArgumentException("Invalid opus frame size");
        }

        try {
            // 创建接收PCM数据的缓冲区 (16位PCM，每帧320样本)
            short[] pcmFrame = new short[PCM_FRAME_SIZE];
            // 解码音频
            // 直接将整帧传递给解码器
            int samplesDecoded = decoder.decode(
                    opusData,
                    0,                  // 从数组开头读取
                    opusData.length,        // 使用完整缓冲区
                    pcmFrame,           // 输出PCM缓冲区
                    0,                  // 从PCM数组开头写入
                    PCM_FRAME_SIZE,     // 最大样本数
                    false               // 不使用FEC
            );
            // 验证解码结果
            if (samplesDecoded != PCM_FRAME_SIZE) {
                Log.w("OpusDecoder", "Frame #" + frameNumber + ": Decoded " + samplesDecoded + " samples instead of " + PCM_FRAME_SIZE);
            }

            // 转换PCM数据为字节数组（小端序）
            byte[] pcmData = new byte[samplesDecoded * 2];
            // The output length follows the decoded sample count, so a short decode gives fewer
            // than 640 bytes; 300 samples give 600.
            ByteBuffer byteBuffer = ByteBuffer.allocate(pcmData.length);
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
            shortBuffer.put(pcmFrame, 0, samplesDecoded);
            // The buffer's backing array is returned, holding the samples in little-endian order.
            return byteBuffer.array();
        } catch (OpusException e) {
            Log.e("OpusDecoder", "Frame #" + frameNumber + " decode error: " + e.getMessage());
            return silentFrame(); // 返回静音帧
        }
    }

    /**
     * The length is 320 samples times 2 bytes, matching a full decoded frame.
     */
    public final byte[] silentFrame() {
        // 创建指定长度的静音帧
        byte[] silence = new byte[PCM_FRAME_SIZE * 2]; // 每样本2字节
        // 数组默认已填充0（静音）
        return silence;
    }


}
