package com.daltenix.ctc.helper

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.ByteArrayOutputStream

/**
 * Audio of one recognition: 16 kHz mono 16-bit PCM, read from the microphone (start) or written
 * in by the caller (write, e.g. speech from the watch). finish() ends it once and hands back all
 * bytes; later calls give null.
 */
internal class AudioCapture {
    private val buffer = ByteArrayOutputStream()
    private var record: AudioRecord? = null
    private var reader: Thread? = null

    @Volatile
    private var finished = false

    @SuppressLint("MissingPermission")
    fun startMicrophone() {
        val size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(3200)
        val rec = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size)
        record = rec
        rec.startRecording()
        reader = Thread {
            val chunk = ByteArray(size)
            while (!finished) {
                val n = rec.read(chunk, 0, chunk.size)
                if (n > 0) write(chunk.copyOf(n))
                else if (n < 0) break
            }
        }.apply { start() }
    }

    fun write(bytes: ByteArray) {
        synchronized(buffer) {
            if (!finished) buffer.write(bytes)
        }
    }

    fun finish(): ByteArray? {
        synchronized(buffer) {
            if (finished) return null
            finished = true
        }
        record?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        record = null
        return synchronized(buffer) { buffer.toByteArray() }
    }

    companion object {
        const val RATE = 16000
    }
}
