package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Service reply: code 0 is success, data the encoded payload.
 */
@Keep
data class WrapResult(
    val code: Int = -1,
    val message: String? = null,
    val data: String? = null
)
