/*
 * Forwards a net chat body to the image helper's alternate path, turning a thrown exception into a
 * failure callback, then reports a postChatThirdReq event keyed by request id.
 */
package com.daltenix.report

import android.util.Log
import com.daltenix.ctc.base.NetChatBody
import com.daltenix.ctc.helper.AiImageHelper
import com.daltenix.ctc.interfaces.IResultCallback
import util.Logger

internal fun netChatAltCoroutine(chatController: ChatController, body: NetChatBody, callback: IResultCallback) {
    try {
        AiImageHelper.instance.netChatAlt(body,callback)
    } catch (e: Exception) {
        e.printStackTrace()
        // A thrown exception becomes onFail with code 90000 and the exception message, or an empty
        // string if the message is null.
        val errCode = 90000
        callback.onFail(errCode, e.message ?: "")
    }
    try {
        // A null requestId is reported as an empty string.
        chatController.reportAnalysis(mutableListOf(Logger.createModel("postChatThirdReq", body.requestId ?: ""))) {
            Log.d("burialPoint", "chatWithBody: $it")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
