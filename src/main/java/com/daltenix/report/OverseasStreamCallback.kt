/*
 * Receives chat replies as JSON, forwards each raw payload to the caller, then speaks the answer
 * on the controller's coroutine scope. With streaming on, it parses OpenAI-style chunks and feeds
 * each delta to the controller's per-id accumulator. It speaks the whole text once a chunk reports
 * finish_reason "stop". Without streaming, it reads rows.data.answer and plays it as audio.
 */
package com.daltenix.report

import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.helper.SpeechHelper
import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject

internal class OverseasStreamCallback(
    private val callback: DcsCallback,
    private val chatController: ChatController,
    private val body: GPTInternalBody,
    private val ttsCallback: DcsCallback
) : ISimpleCallback {

    /**
     * The try only covers work up to the launch; code inside the launched coroutine runs later,
     * outside this handler.
     */
    override fun onSuccess(json: String) {
        try {
            callback(json)
            // The caller still receives empty payloads; only the parsing and speech are skipped
            // for them.
            if (json.isEmpty()) return
            Logger.d("openAiChatOverseas => json => $json")
            val scope = chatController.scope
            scope.launch {
                if (body.gptBody.oversea?.stream == true) {
                    // Streamed chunks are collected per id; speech starts once the stream stops
                    val jsonObject = try { JSONObject(json) } catch (e: Exception) { e.printStackTrace(); return@launch }
                    val jsonArray = jsonObject.optJSONArray("choices") ?: return@launch
                    Logger.d("openAiChatOverseas => length => ${jsonArray.length()}")
                    // A chunk whose choices array is empty carries no delta or finish reason, so
                    // it is dropped.
                    if (jsonArray.length() <= 0) return@launch
                    val firstChoice = jsonArray.optJSONObject(0)
                    val id = jsonObject.optString("id") ?: ""
                    val finishReason = firstChoice.optString("finish_reason", "")
                    val delta = firstChoice.optJSONObject("delta")
                    val eachContent = delta?.optString("content") ?: ""
                    // Chunks missing "id" or "content" use "", so they still accumulate under the
                    // shared "" key. For example, deltas "Hel" then "lo" under one id would give
                    // "Hello" if accumulateChunk joins them in arrival order.
                    val accumulateResult = chatController.accumulateChunk(id, eachContent)
                    Logger.d("finish_reason => $finishReason, result => $accumulateResult")
                    // The check ignores case, so "STOP" also ends the stream. Speech uses the
                    // language from the TTS config, or "" when there is no config.
                    if ("stop".equals(finishReason, true)) {
                        SpeechHelper.getInstance().speakInLanguage(
                            body.tts.config?.language ?: "",
                            accumulateResult,
                            ttsCallback
                        )
                    }
                } else {
                    // The non-streaming reply carries the whole answer at once, so it is played
                    // straight away with no accumulation.
                    val jsonObject = JSONObject(json)
                    val rows = jsonObject.optJSONObject("rows")
                    val dataObject = rows?.optJSONObject("data")
                    val answer = dataObject?.optString("answer") ?: ""
                    if (answer.isNotEmpty()) {
                        SpeechHelper.getInstance().playAudio(body.tts.copy(text = answer), ttsCallback)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
