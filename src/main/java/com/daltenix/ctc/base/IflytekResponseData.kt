package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * One frame of streamed recognition. data.status 2 marks the last frame; result.text is the
 * Base64 encoded recognition fragment.
 */
@Keep
data class IflytekResponseData(
    val code: Int = 0,
    val message: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(
        val status: Int = 0,
        val result: Result? = null
    )

    @Keep
    data class Result(
        val text: String = ""
    )
}
