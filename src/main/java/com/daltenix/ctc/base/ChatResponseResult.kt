/*
 * All fields have defaults; data defaults to an empty ChatResponseAnswer rather than null, though
 * null is still allowed.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class ChatResponseResult(
    val type: String = "",
    val path: String = "",
    val qid: String = "",
    val data: ChatResponseAnswer? = ChatResponseAnswer(),
    val ended: Int = 0
)
