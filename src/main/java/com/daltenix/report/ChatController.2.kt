package com.daltenix.report

import android.util.Log
import com.daltenix.ctc.base.Audio2TextBodyRaw
import com.daltenix.ctc.base.GPTInternalBody
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.helper.SpeechHelper
import com.daltenix.ctc.helper.Text2AudioHelper
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.drake.net.Post
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import util.analysisModel

class ChatController() {

    class ResultDispatcher(val scope: CoroutineScope, private val callback: ISimpleCallback) {
        fun dispatchResult(it: String) {
            // The callback runs on the main thread and is dropped if the scope is already
            // cancelled.
            this.scope.launch(Dispatchers.Main) {
                callback.onSuccess(it)
            }
        }
    }

    object Text2AudioAfterPlayLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "text2AudioAfterPlay: $it")
        }
    }

    suspend fun CoroutineScope.uploadCoroutine(
        callback: (String) -> Unit, list: List<Any?>
    ) {
        try {
            val resp: String? = Post<String?>("/data/upload/hm") {
                json(Gson().toJson(list))
            }.await()
            // A null response body reaches the callback as an empty string; on an exception the
            // callback is never called.
            callback.invoke(resp ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object ChatWithBodyLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "chatWithBody: $it")
        }
    }

    suspend fun text2AudioAfterPlayCoroutine(
        body: Text2AudioBody, callback: (String) -> Unit
    ) {
        // The helper call comes before reporting, so a failed report never blocks playback
        // handling.
        Text2AudioHelper.getInstance().afterPlay(point = body, callback = callback)
        try {
            report(
                mutableListOf(analysisModel("text2AudioAfterPlay for baidu", body.tid)),
                Text2AudioAfterPlayLogger::logResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object Text2AudioLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "text2Audio: $it")
        }
    }

    suspend fun text2AudioCoroutine(body: Text2AudioBody, callback: ISimpleCallback?) {
        Text2AudioHelper.getInstance().text2Audio(point = body, callback = TTSCallback(callback))
        try {
            report(
                mutableListOf(analysisModel("text2Audio for baidu", body.tid)),
                Text2AudioLogger::logResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object Audio2TextLogger {
        fun logResult(it: String) {
            Log.d("burialPoint", "audio2TextRawOverseas: $it")
        }
    }

    suspend fun audio2TextRawCoroutine2(
        raw: Audio2TextBodyRaw, callback: ISimpleCallback
    ) {
        SpeechHelper.getInstance().recognizeRaw(
            point = raw, callback = Audio2TextRawCallback(callback)
        )
        try {
            report(
                mutableListOf(analysisModel("audio2TextRawOverseas", raw.tid)),
                Audio2TextLogger::logResult
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun recognizeSpeechCoroutine(
        onRecognizedText: ((String) -> Unit)?,
        body: GPTInternalBody,
        onSuccess: ((String) -> Unit)?,
        onError: ((String) -> Unit)?
    ) {
        if (onRecognizedText != null) {
            val speechHelper = SpeechHelper.getInstance()
            speechHelper.startRecognition(
                body.asr.language,
                { recognizedText ->
                    // 检查返回的结果是否包含能识别的语音
                    onRecognizedText(recognizedText)
                    try {
                        if (recognizedText.isNotEmpty()) {
                            val jsonObject = JSONObject(recognizedText)
                            val reason = jsonObject.optString("reason", "")
                            // Only a result whose reason is "RecognizedSpeech" with non-empty text
                            // starts a chat, so partial, empty or other results send nothing.
                            if (reason == "RecognizedSpeech") {
                                val text = jsonObject.optString("text", "")
                                if (text.isNotEmpty()) {
                                    // The recognized text is carried only inside gptBody.oversea;
                                    // when oversea is null the safe-call copy leaves it null and
                                    // the text is not passed on.
                                    chatWithBody(
                                        body = body.copy(
                                            gptBody = body.gptBody.copy(
                                                oversea = body.gptBody.oversea?.copy(text = text)
                                            )
                                        ),
                                        onSuccess = onSuccess, onError = onError
                                    )
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        } else {
            // With no onRecognizedText, recognition is skipped and the body is sent as given.
            try {
                chatWithBody(
                    body = body,
                    onSuccess = onSuccess, onError = onError
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
