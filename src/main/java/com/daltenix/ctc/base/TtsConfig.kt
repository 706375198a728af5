package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * One speech voice: its language code and voice name.
 */
@Keep
data class TtsConfig(
    val language: String = "",
    val voiceName: String = ""
)
