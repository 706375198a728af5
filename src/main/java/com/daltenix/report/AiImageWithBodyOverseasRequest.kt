/*
 * Starts an overseas AI image request for a picture body and routes its results to the caller's
 * callback through success and error wrappers. It then sends an analysis event labelled with the
 * body's tid.
 */
package com.daltenix.report

import android.util.Log
import com.daltenix.ctc.base.ChatPictureRequestBody
import com.daltenix.ctc.helper.AiImageHelper
import com.daltenix.ctc.interfaces.IChatPictureCallback
import logging.Logger

internal class AiImageWithBodyOverseasRequest(
    private val body: ChatPictureRequestBody,
    private val callback: IChatPictureCallback,
    private val chatController: ChatController
) {
    suspend operator fun invoke() {
        AiImageHelper.getInstance().requestOverseas(
            body,
            AiImageOverseasSuccessCallback(callback),
            AiImageOverseasErrorCallback(callback)
        )
        // The analysis report starts after requestOverseas returns, so it does not wait for the
        // image result; any Exception it throws is printed and not rethrown.
        try {
            chatController.sendAnalysis(
                mutableListOf(Logger.createAnalysisModel("aiImageWithBodyOverseas", body.tid))
            ) { message ->
                Log.d("burialPoint", "aiImageWithBodyOverseas: $message")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
