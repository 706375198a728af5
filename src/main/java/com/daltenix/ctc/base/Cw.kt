/*
 * Holds an Int defaulting to 0 and a nullable String defaulting to null.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class Cw(
    val sc: Int = 0,
    val w: String? = null
)
