/*
 * Every field is nullable, so callers must handle any of them being absent; resizedImages stays an
 * untyped JsonObject.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class CrateJobData(
    val jobId: String?,
    val waitTime: Int?,
    val queue: Int?,
    val imageSign: String?,
    val resizedImages:JsonObject?,    //小图
    val images: List<String>?
)
