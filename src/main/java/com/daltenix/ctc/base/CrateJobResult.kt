/*
 * Every field, including the nested CrateJobData, may be null, so callers must check each one.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class CrateJobResult(
    val status: Int?,
    val msg: String?,
    val data: CrateJobData?,
    val logId: String?
)
