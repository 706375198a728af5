/*
 * Wraps a single DirectivePayload, which is declared non-nullable.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class DcsItem(
    val directive: DirectivePayload
)
