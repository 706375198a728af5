package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Text to speak and the voice settings.
 */
@Keep
data class Text2AudioSilkyBody(
    val text: String = "",
    val config: TtsConfig? = null
)
