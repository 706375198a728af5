/*
 * Sends a chat request through the shared chat client and wraps the callback in a
 * ChatResultHandler tied to the receiving coroutine scope.
 */
package com.daltenix.report

import com.daltenix.ctc.base.ChatBodyRequest
import com.daltenix.ctc.helper.ChatClientHolder
import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendChatBody(request: ChatBodyRequest, callback: ISimpleCallback) {
    val requester = ChatClientHolder.get()
    val handler = ChatResultHandler(this, callback)
    requester.sendChat(request, handler)
}
