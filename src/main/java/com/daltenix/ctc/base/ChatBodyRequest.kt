package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * A plain chat request: the question and its id.
 */
@Keep
data class ChatBodyRequest(
    val question: String = "",
    val qid: String = ""
)
