package tools

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Turns 16 kHz mono 16-bit PCM into a WAV file: a 44 byte RIFF header, then the samples.
 */
object PcmWavConverter {
    private const val RATE = 16000
    private const val CHANNELS = 1
    private const val BITS = 16

    @JvmStatic
    fun convert(pcm: File, wav: File) {
        val data = pcm.readBytes()
        val byteRate = RATE * CHANNELS * BITS / 8
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray())
            putInt(36 + data.size)
            put("WAVE".toByteArray())
            put("fmt ".toByteArray())
            putInt(16)
            putShort(1)
            putShort(CHANNELS.toShort())
            putInt(RATE)
            putInt(byteRate)
            putShort((CHANNELS * BITS / 8).toShort())
            putShort(BITS.toShort())
            put("data".toByteArray())
            putInt(data.size)
        }
        FileOutputStream(wav).use {
            it.write(header.array())
            it.write(data)
        }
    }
}
