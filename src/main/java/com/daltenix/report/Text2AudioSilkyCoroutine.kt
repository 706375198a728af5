/*
 * Passes a silky text-to-audio request unchanged to the speech helper, along with the caller's
 * callback.
 */
package com.daltenix.report

import com.daltenix.ctc.base.Text2AudioSilkyBody
import com.daltenix.ctc.helper.SpeechHelper

internal suspend fun text2AudioSilkyCoroutine( body: Text2AudioSilkyBody, callback: (result: String) -> Unit) {
    SpeechHelper.instance.text2AudioSilky(body,callback)
}
