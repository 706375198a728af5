/*
 * Handles each response string from the speech service: forwards it raw, parses it and feeds
 * recognized text into the controller's recognizer, and on status 2 sends the picture. English
 * speech becomes the picture tag directly; other languages first go through a translation query
 * whose callback sends the picture.
 */
package com.daltenix.report

import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.IflytekResponseData
import com.daltenix.ctc.base.QueryBody
import com.daltenix.ctc.base.TranslateBody
import com.daltenix.ctc.helper.TtsHelper
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.uitls.DeviceUtils
import com.google.gson.Gson
import language.LanguageUtils

internal class AsrResponseHandler(
    private val next: (String) -> Unit,
    private val controller: ChatController,
    private val body: AiGcBody,
    private val pictureCallback: IChatPictureCallback
) : Function1<String, Unit> {
    fun handleResponse(data: String) {
        // next sees every response, including empty or unparsable ones, before any parsing
        // happens.
        next.invoke(data)
        try {
            if (data.length > 0) {
                val receiveBody = Gson().fromJson(data, IflytekResponseData::class.java)
                // Responses with a nonzero code are ignored after being forwarded.
                if (receiveBody.code == 0) {
                    val receiveData = receiveBody.data
                    if (receiveData != null) {
                        receiveData.result?.let {
                            try {
                                // A failed decode of one chunk is logged and skipped, so the
                                // status check below still runs.
                                controller.recognizer.decode(it.text)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        val status = receiveData.status
                        if (status == 2) {
                            val recText = controller.recognizer.toResultString()
                            controller.recognizer.discard()
                            TtsHelper.get().stopListening()

                            if (LanguageUtils.isEnglish(body.asr.language)) {
                                // En
                                body.copy(picture = body.picture.copy(params = body.picture.params?.copy(tag = recText))).let {
                                    controller.sendPicture(it.picture, pictureCallback)
                                }
                            } else{
                                // Other languages are translated to English first
                                val fromLanguage = LanguageUtils.languageCode(body.asr.language)
                                val translateBean = TranslateBody(
                                    recText,
                                    fromLanguage,
                                    "en"
                                )
                                val queryBody =
                                    QueryBody(listOf(translateBean), DeviceUtils.getUniqueDeviceId())
                                // The recognized text is not written into the tag here;
                                // TranslateResultCallback builds the tag from the old tag plus the
                                // English translation.
                                controller.queryTranslate(queryBody, TranslateResultCallback(body, controller, pictureCallback))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun invoke(p1: String) {
        handleResponse(p1)
    }

}
