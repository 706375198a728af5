package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Chat request: data for the home service, oversea for the overseas (OpenAI style) one.
 */
@Keep
data class ChatRequestBody(
    val data: Data? = null,
    val oversea: Oversea? = null,
    val tid: String = ""
) {
    @Keep
    data class Data(
        val question: String = "",
        val qid: String = "",
        val language: String = ""
    )

    @Keep
    data class Oversea(
        val qid: String = "",
        val user: String? = null,
        val text: String = "",
        val stream: Boolean = false,
        val max_tokens: Int = 150,
        val messages: List<Messages>? = null,
        val language: String = "",
        val newVersion: Boolean = true
    )

    /** One earlier turn of the conversation, role "user" or "assistant". */
    @Keep
    data class Messages(
        val role: String,
        val content: String
    )
}
