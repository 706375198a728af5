package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * The common head of a streamed chat message: its type, e.g. "response" or "dcs".
 */
@Keep
data class BaseResult(
    val type: String? = null
)
