package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Text to speech request: tex the text, lan the language.
 */
@Keep
data class Text2AudioBody(
    val tex: String = "",
    val lan: String = "",
    val tid: String = ""
)
