package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Translation query: the texts to translate and the device id.
 */
@Keep
data class QueryBody(
    val list: List<TranslateBody>,
    val deviceId: String
)
