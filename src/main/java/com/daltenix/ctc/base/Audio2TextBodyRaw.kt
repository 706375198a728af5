package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Recognition of recorded audio given as raw bytes.
 */
@Keep
class Audio2TextBodyRaw(
    val data: ByteArray = ByteArray(0),
    val rate: Int = 16000,
    val format: String = "pcm",
    val language: String = "",
    val tid: String = ""
)
