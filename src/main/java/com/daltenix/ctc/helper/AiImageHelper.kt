package com.daltenix.ctc.helper

import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.base.NetChatBody
import com.daltenix.ctc.interfaces.IResultCallback
import com.daltenix.report.OverseasPostConfigurer
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Overseas chat and picture requests to the service. Calls block the calling thread until the
 * whole reply has been handed on.
 */
class AiImageHelper private constructor() {

    /** Picture from the home service; the reply JSON goes to success, a failed status to error. */
    fun requestWithBody(body: ChatPictureRequestBody, success: (String) -> Unit, error: (Int, String) -> Unit) {
        picture(PICTURE_PATH, Gson().toJson(body.params), success, error)
    }

    fun requestOverseas(body: ChatPictureRequestBody, success: (String) -> Unit, error: (Int, String) -> Unit) {
        picture(PICTURE_OVERSEAS_PATH, Gson().toJson(body.overseas), success, error)
    }

    private fun picture(path: String, json: String, success: (String) -> Unit, error: (Int, String) -> Unit) {
        try {
            postToService(path, { json(json) }, success)
        } catch (e: ServiceException) {
            error(e.code, e.message ?: "")
        } catch (e: Exception) {
            error(ERROR_CODE, e.message ?: "")
        }
    }

    /** The oversea part of body, with the device's ak and sn; each reply part goes to callback. */
    fun chatWithBodyOverseas(body: ChatRequestBody, callback: (String) -> Unit) {
        val config = AppConfigHolder.instance.keyResult.overseasConfig
        postToService(CHAT_OVERSEAS_PATH, OverseasPostConfigurer(config, body), callback)
    }

    /**
     * Each reply part (a whole answer, or each chunk of a streamed one) goes to onSuccess. A
     * failed status gives onFail with the status and a JSON text holding the qid and the message;
     * a failure to reach the service is thrown to the caller.
     */
    fun netChat(body: NetChatBody, callback: IResultCallback) {
        try {
            postToService(CHAT_OVERSEAS_PATH, { json(Gson().toJson(body)) }) { callback.onSuccess(it) }
        } catch (e: ServiceException) {
            val json = JsonObject()
            json.addProperty("qid", body.param.qid)
            json.addProperty("message", e.message)
            callback.onFail(e.code, json.toString())
        }
    }

    /** As netChat, with the service's message passed on as it is. */
    fun netChatAlt(body: NetChatBody, callback: IResultCallback) {
        try {
            postToService(CHAT_OVERSEAS_PATH, { json(Gson().toJson(body)) }) { callback.onSuccess(it) }
        } catch (e: ServiceException) {
            callback.onFail(e.code, e.message ?: "")
        }
    }

    companion object {
        const val CHAT_OVERSEAS_PATH = "/llm/chat/overseas"
        const val PICTURE_PATH = "/llm/aigc/createJob"
        const val PICTURE_OVERSEAS_PATH = "/llm/aigc/overseas"
        private const val ERROR_CODE = 90000

        @get:JvmName("instanceValue")
        val instance = AiImageHelper()

        @JvmStatic
        fun getInstance(): AiImageHelper = instance
    }
}
