package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Music generation request: the describing text and the style.
 */
@Keep
data class Text2MusicBody(
    val text: String = "",
    val style: String = ""
)
