package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Chat request through the app's service: requestId (the qid), the request type, and the question.
 */
@Keep
data class NetChatBody(
    val requestId: String?,
    val type: Int,
    val param: ChatRequestBody.Oversea
)
