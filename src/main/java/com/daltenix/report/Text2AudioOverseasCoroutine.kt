/*
 * Requests overseas speech synthesis for the body's language and text, passing the caller's
 * callback straight through, then reports a text2AudioAfterPlayOverseas event with the body's tid.
 */
package com.daltenix.report

import android.util.Log
import com.daltenix.ctc.base.Text2AudioBody
import com.daltenix.ctc.helper.SpeechHelper
import util.Logger

fun text2AudioOverseasCoroutine(chatController: ChatController, body: Text2AudioBody, callback: (result: String) -> Unit) {
    SpeechHelper.instance.text2AudioOverseas(body.lan,body.tex,callback)
    // Reporting exceptions are printed and dropped; an exception from the speech call itself
    // propagates.
    try {
        chatController.reportAnalysis(mutableListOf(Logger.createModel("text2AudioAfterPlayOverseas", body.tid))) {
            Log.d("burialPoint", "text2AudioAfterPlayOverseas: $it")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
