package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * A spoken chat: the chat request, the recognition settings and the speech of the answer.
 */
@Keep
data class GPTInternalBody(
    val gptBody: ChatRequestBody,
    val asr: AsrSilkyModel = AsrSilkyModel(),
    val tts: Text2AudioSilkyBody = Text2AudioSilkyBody(),
    val tid: String = ""
)
