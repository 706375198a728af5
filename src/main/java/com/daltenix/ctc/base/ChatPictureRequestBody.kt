package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Picture generation request: params for the home service, overseas for the overseas one.
 */
@Keep
data class ChatPictureRequestBody(
    val tid: String = "",
    val params: Params? = null,
    val overseas: Overseas? = null
) {
    /** tag is the prompt text; image is an optional reference picture. */
    @Keep
    data class Params(
        val tag: String? = null,
        val style: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val num: Int? = null,
        val image: String? = null
    )

    @Keep
    data class Overseas(
        val prompt: String = "",
        val size: String? = null,
        val n: Int? = null
    )
}
