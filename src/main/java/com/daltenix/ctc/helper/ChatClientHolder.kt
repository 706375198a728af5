/*
 * Posts chat requests as JSON to CHAT_PATH through postToService, which runs the call on the
 * calling thread; a failed status or network error is thrown to the caller, uncaught here.
 */
package com.daltenix.ctc.helper

import com.daltenix.ctc.base.ChatBodyRequest
import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.report.ChatController
import com.google.gson.Gson

/**
 * Chat requests to the home service; each reply part goes on as it arrives.
 */
class ChatClientHolder private constructor() {

    fun chatWithBody(body: ChatRequestBody, dispatcher: ChatController.ResultDispatcher) {
        postToService(CHAT_PATH, { json(Gson().toJson(body)) }) { dispatcher.dispatchResult(it) }
    }

    /**
     * Same path as chatWithBody, but only the question and qid are sent.
     */
    fun sendChat(request: ChatBodyRequest, handler: (String) -> Unit) {
        postToService(CHAT_PATH, { json(Gson().toJson(request)) }, handler)
    }

    companion object {
        const val CHAT_PATH = "/llm/chat"

        @get:JvmName("instanceValue")
        val instance = ChatClientHolder()

        @JvmStatic
        fun get(): ChatClientHolder = instance
    }
}
