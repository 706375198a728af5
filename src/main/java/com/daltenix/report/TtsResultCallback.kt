/*
 * Receives chat results as JSON and forwards each raw payload to the caller. Only "response"
 * messages that the controller parses as ended get further work. For those, the answer text is
 * encoded with the ASR language's TTS charset, then Base64-encoded and sent for speech synthesis.
 * Parse or synthesis errors thrown here are printed and swallowed.
 */
package com.daltenix.report

import com.daltenix.ctc.base.BaseResult
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.helper.TtsHelper
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.daltenix.ctc.uitls.Base64Utils
import com.google.gson.Gson

internal class TtsResultCallback(
    private val callback: DcsCallback,
    private val chatController: ChatController,
    private val body: GPTInternalBody,
    private val ttsCallback: DcsCallback
) : ISimpleCallback {

    override fun onSuccess(json: String) {
        try {
            // The raw JSON reaches the caller before any filtering, including empty strings and
            // non-response types.
            callback(json)
            if (json.isEmpty()) return
            if (json.isNotEmpty()) {
                val baseResult = Gson().fromJson(json, BaseResult::class.java)
                val type = baseResult.type
                // The comparison ignores case, so "Response" also qualifies; every other type is
                // only forwarded to the caller.
                if (!"dcs".equals(type, true) && "response".equals(type, true)) {
                    val chatResponse = chatController.parseChatResponse(json)
                    // Only the message with ended equal to 1 triggers speech, so partial responses
                    // are never synthesized. A null data object gives an empty answer.
                    if (chatResponse.ended == 1) {
                        val answer = chatResponse.data?.answer ?: ""
                        // The text goes through two steps: the answer is turned into bytes with
                        // the language-specific charset, then Base64-encoded into the copied TTS
                        // body.
                        TtsHelper.getInstance().synthesize(
                            body.tts.copy(
                                text = Base64Utils.encodeToString(
                                    answer.toByteArray(body.asr.ttsEncodingByLanguage)
                                )
                            ),
                            ttsCallback
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
