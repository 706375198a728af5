/*
 * Routes a silky text-to-audio request to the local TTS helper with the caller's callback; no
 * event is reported.
 */
package com.daltenix.report

import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.daltenix.ctc.helper.TtsHelper

fun text2AudioSilkyLocalCoroutine( body: Text2AudioSilkyBody, callback: (result: String) -> Unit) {
    TtsHelper.instance.text2AudioSilkyLocal(body,callback)
}
