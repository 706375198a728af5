/*
 * One text to translate from one language code to another.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class TranslateBody(
    val text: String,
    val from: String,
    val to: String
)
