package com.daltenix.ctc.helper

import android.util.Base64
import com.daltenix.ctc.base.Audio2TextBody
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.Text2AudioBody
import com.google.gson.Gson

/**
 * Home-service speech of recorded audio and text: each reply goes to the callback, "" when the
 * service can not be reached.
 */
class Text2AudioHelper private constructor() {

    fun audio2TextRaw(raw: Audio2TextBodyRaw, callback: (String) -> Unit) {
        SpeechHelper.instance.recognizeRaw(raw, callback)
    }

    fun audio2Text(body: Audio2TextBody, callback: (String) -> Unit) {
        val audio = Base64.decode(body.speech, Base64.DEFAULT)
        SpeechHelper.instance.recognizeRaw(Audio2TextBodyRaw(audio, body.rate, body.format, "", body.tid), callback)
    }

    fun text2Audio(body: Text2AudioBody, callback: (String) -> Unit) {
        request(body, callback)
    }

    /** Speech of the text once the previous one has been played. */
    fun afterPlay(body: Text2AudioBody, callback: (String) -> Unit) {
        request(body, callback)
    }

    private fun request(body: Text2AudioBody, callback: (String) -> Unit) {
        try {
            postToService(TtsHelper.SYNTHESIZE_PATH, { json(Gson().toJson(body)) }, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback("")
        }
    }

    companion object {
        private val instance = Text2AudioHelper()

        @JvmStatic
        fun getInstance(): Text2AudioHelper = instance
    }
}
