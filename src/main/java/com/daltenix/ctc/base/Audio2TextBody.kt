package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Recognition of recorded audio given as Base64 text.
 */
@Keep
data class Audio2TextBody(
    val speech: String = "",
    val rate: Int = 16000,
    val format: String = "pcm",
    val tid: String = ""
)
