/*
 * Sends a net chat body through the image helper and reports a postChatThirdReq event; a thrown
 * exception becomes a failure callback instead of propagating.
 */
package com.daltenix.report

import android.util.Log
import com.daltenix.ctc.base.NetChatBody
import com.daltenix.ctc.helper.AiImageHelper
import com.daltenix.ctc.interfaces.IResultCallback
import com.google.gson.JsonObject
import util.JsonUtils
import util.Logger

fun netChatCoroutine(chatController: ChatController, body: NetChatBody, callback: IResultCallback) {
    try {
        AiImageHelper.instance.netChat(body,callback)
    } catch (e: Exception) {
        e.printStackTrace()
        val errCode = 90000
        // The failure payload is a JSON string holding qid (empty if null) and the exception
        // message, so the caller can match the failure to its request.
        val json= JsonObject()
        json.addProperty("qid", body.param.qid ?: "")
        // toString on a null message yields the text "null", not an empty string.
        json.addProperty("message", e.message.toString())
        callback.onFail(errCode, JsonUtils.toJson(json))
    }
    // Reporting runs whether or not the request threw.
    try {
        chatController.reportAnalysis(mutableListOf(Logger.createModel("postChatThirdReq", body.requestId ?: ""))) {
            Log.d("burialPoint", "chatWithBody: $it")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
