package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * A picture request whose prompt is spoken: recognition settings and the picture request.
 */
@Keep
data class AiGcBody(
    val asr: AsrSilkyModel,
    val picture: ChatPictureRequestBody
)
