/*
 * Passes the body's language and text to the shared speech helper for synthesis, which reports
 * through the callback.
 */
package com.daltenix.report

import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.daltenix.ctc.helper.SpeechHelper

suspend fun text2AudioSilky(body: Text2AudioSilkyBody, callback: (String) -> Unit) {
    // A missing config or language is sent as an empty string.
    val language = body.config?.language ?: ""
    val text = body.text
    SpeechHelper.get().synthesize(language, text, callback)
}
