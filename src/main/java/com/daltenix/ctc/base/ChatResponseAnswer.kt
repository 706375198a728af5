/*
 * Every field has a default, so the class can be built with no arguments.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class ChatResponseAnswer(
    val answer: String? = "",
    val part: String = "",
    val index: Int = 0
)
