/*
 * Sends a chat body to the overseas image helper and reports a chatWithBodyOverseas analysis event
 * tagged with the body's tid.
 */
package com.daltenix.report

import android.util.Log
import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.helper.AiImageHelper
import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.Logger

suspend fun CoroutineScope.chatWithBodyOverseasCoroutine(chatController: ChatController, body: ChatRequestBody, callback: ISimpleCallback) {
    AiImageHelper.instance.chatWithBodyOverseas(body) {
        // Each result passed to this lambda is delivered to onSuccess on the main thread through a
        // coroutine launched in the receiver scope.
        this.launch(Dispatchers.Main) {
            callback.onSuccess(it)
        }
    }
    // Reporting is issued once chatWithBodyOverseas returns; any Exception it throws is printed
    // and dropped.
    try {
        chatController.reportAnalysis(mutableListOf(Logger.createModel("chatWithBodyOverseas", body.tid))) {
            Log.d("burialPoint", "chatWithBody: $it")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
