package com.daltenix.ctc.helper

import com.daltenix.ctc.base.AsrSilkyModel
import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Home-service speech: streamed recognition (frames in the IflytekResponseData form, the last
 * with status 2) of what the microphone hears, and speech of text.
 */
class TtsHelper private constructor() {

    private var capture: AudioCapture? = null
    private var captureLanguage = ""
    private var captureCallback: ((String) -> Unit)? = null

    /** Listens until stopAsr; then each recognition frame goes to callback. */
    @Synchronized
    fun startAsr(asr: AsrSilkyModel, callback: (String) -> Unit) {
        capture?.finish()
        val c = AudioCapture()
        capture = c
        captureLanguage = asr.language
        captureCallback = callback
        c.startMicrophone()
    }

    /** Recognition of speech that is to be translated; the frames are those of startAsr. */
    fun translate(asr: AsrSilkyModel, handler: (String) -> Unit) {
        startAsr(asr, handler)
    }

    fun stopListening() {
        stopAsr()
    }

    /** Ends listening and sends the audio; a second call (e.g. from the last frame) does nothing. */
    fun stopAsr() {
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
        try {
            postToService(IAT_PATH, {
                setQuery("language", language)
                setBody(audio.toRequestBody("application/octet-stream".toMediaType()))
            }, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback("")
        }
    }

    /** Speech of tts.text (Base64 of the text); the service's JSON result goes to callback. */
    fun synthesize(tts: Text2AudioSilkyBody, callback: (String) -> Unit) {
        request(SYNTHESIZE_PATH, tts, callback)
    }

    fun text2AudioSilkyLocal(body: Text2AudioSilkyBody, callback: (String) -> Unit) {
        request(SYNTHESIZE_PATH, body, callback)
    }

    private fun request(path: String, body: Any, callback: (String) -> Unit) {
        try {
            postToService(path, { json(Gson().toJson(body)) }, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback("")
        }
    }

    companion object {
        const val IAT_PATH = "/asr/iat"
        const val SYNTHESIZE_PATH = "/tts/synthesize"

        @get:JvmName("instanceValue")
        val instance = TtsHelper()

        @JvmStatic
        fun getInstance(): TtsHelper = instance

        @JvmStatic
        fun get(): TtsHelper = instance
    }
}
