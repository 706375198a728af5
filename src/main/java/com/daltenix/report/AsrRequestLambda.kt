/*
 * Calls TtsHelper.translate with the body's asr settings and an AsrResponseHandler, which forwards
 * each response to next and finally sends the picture.
 */
package com.daltenix.report

import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.helper.TtsHelper
import com.daltenix.ctc.interfaces.IChatPictureCallback

internal fun asrRequest(
    body: AiGcBody,
    next: (String) -> Unit,
    controller: ChatController,
    callback: IChatPictureCallback
) {
    TtsHelper.get().run {
        translate(body.asr, AsrResponseHandler(next, controller, body, callback))
    }
}
