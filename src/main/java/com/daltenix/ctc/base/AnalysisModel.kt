package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * One analytics event: what was called, for which request, and when.
 */
@Keep
data class AnalysisModel(
    val event: String,
    val tid: String,
    val time: Long = System.currentTimeMillis()
)
