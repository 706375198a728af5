package com.daltenix.ctc.helper

import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.daltenix.ctc.base.Text2MusicBody
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Overseas speech: recognition by the speech service (results as JSON with "reason" and "text",
 * "RecognizedSpeech" when something was understood) and speech made by OverseasSpeechTask.
 */
class SpeechHelper private constructor() {

    private var capture: AudioCapture? = null
    private var captureLanguage = ""
    private var captureCallback: ((String) -> Unit)? = null

    /** Recognition of what the microphone hears until stopRecognition. */
    fun startRecognition(language: String, callback: (String) -> Unit) {
        begin(language, callback).startMicrophone()
    }

    /** Recognition of the audio written in with write, until write is called with last true. */
    fun startInternal(language: String, callback: (String) -> Unit) {
        begin(language, callback)
    }

    @Synchronized
    private fun begin(language: String, callback: (String) -> Unit): AudioCapture {
        capture?.finish()
        val c = AudioCapture()
        capture = c
        captureLanguage = language
        captureCallback = callback
        return c
    }

    fun write(bytes: ByteArray, last: Boolean) {
        val c = capture ?: return
        c.write(bytes)
        if (last) stopRecognition()
    }

    /** Ends the running recognition and sends its audio; its result goes to the start callback. */
    fun stopRecognition() {
        val c: AudioCapture
        val callback: (String) -> Unit
        val language: String
        synchronized(this) {
            c = capture ?: return
            callback = captureCallback ?: return
            language = captureLanguage
            capture = null
            captureCallback = null
        }
        val audio = c.finish() ?: return
        recognize(audio, language, callback)
    }

    fun recognizeRaw(raw: Audio2TextBodyRaw, callback: (String) -> Unit) {
        recognize(raw.data, raw.language, callback)
    }

    private fun recognize(audio: ByteArray, language: String, callback: (String) -> Unit) {
        try {
            postToService(RECOGNIZE_PATH, {
                setQuery("language", language)
                setBody(audio.toRequestBody("application/octet-stream".toMediaType()))
            }, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback("")
        }
    }

    /** Speech of tex in language lan; the JSON result (file path or error code) goes to callback. */
    fun text2AudioOverseas(lan: String, tex: String, callback: (String) -> Unit) {
        OverseasSpeechTask(lan, tex, {}, callback).start()
    }

    fun text2AudioSilky(body: Text2AudioSilkyBody, callback: (String) -> Unit) {
        text2AudioOverseas(body.config?.language ?: "", body.text, callback)
    }

    fun synthesize(language: String, text: String, callback: (String) -> Unit) {
        text2AudioOverseas(language, text, callback)
    }

    fun speakInLanguage(language: String, text: String, callback: (String) -> Unit) {
        text2AudioOverseas(language, text, callback)
    }

    fun playAudio(tts: Text2AudioSilkyBody, callback: (String) -> Unit) {
        text2AudioSilky(tts, callback)
    }

    fun sendText2Music(body: Text2MusicBody, callback: (String) -> Unit) {
        try {
            postToService(MUSIC_PATH, { json(Gson().toJson(body)) }, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback("")
        }
    }

    companion object {
        const val RECOGNIZE_PATH = "/asr/recognize"
        const val MUSIC_PATH = "/llm/text2music"

        @get:JvmName("instanceValue")
        val instance = SpeechHelper()

        @JvmStatic
        fun getInstance(): SpeechHelper = instance

        @JvmStatic
        fun get(): SpeechHelper = instance
    }
}
