/*
 * Starts a body-based chat through the shared chat client, then reports a chatWithBody analysis
 * event tagged with the body's tid.
 */
package com.daltenix.report

import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.report.ChatController.ChatWithBodyLogger
import com.daltenix.report.ChatController.ResultDispatcher
import com.daltenix.ctc.helper.ChatClientHolder
import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope
import util.Logger

fun CoroutineScope.chatWithBodyCoroutine(chatController: ChatController, body: ChatRequestBody, callback: ISimpleCallback) {
    // The chat call sits outside the try, so an exception here propagates and skips the reporting
    // below.
    ChatClientHolder.instance.chatWithBody(body, ResultDispatcher(this, callback))
    // An Exception from reporting is printed and dropped, not thrown to the caller.
    try {
        chatController.reportAnalysis(mutableListOf(Logger.createModel("chatWithBody", body.tid)), ChatWithBodyLogger::logResult)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
