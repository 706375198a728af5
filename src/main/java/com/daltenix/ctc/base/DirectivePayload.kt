package com.daltenix.ctc.base

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * A directive of a "dcs" message: its namespace, name and payload.
 */
@Keep
data class DirectivePayload(
    val namespace: String? = null,
    val name: String? = null,
    val payload: JsonObject? = null
)
