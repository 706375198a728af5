/*
 * Hands the whole text-to-music body and its callback to the shared speech helper.
 */
package com.daltenix.report

import com.daltenix.ctc.base.Text2MusicBody
import com.daltenix.ctc.helper.SpeechHelper

suspend fun text2Music(body: Text2MusicBody, callback: (String) -> Unit) {
    SpeechHelper.get().sendText2Music(body, callback)
}
