/*
 * Receives the translation result for non-English speech and sends the picture with the English
 * text as its tag. Any empty or failed result ends silently without sending anything.
 */
package com.daltenix.report

import com.daltenix.ctc.base.AiGcBody
import com.daltenix.ctc.base.TranslateModelResult
import com.daltenix.ctc.interfaces.IChatPictureCallback
import com.daltenix.ctc.interfaces.ISimpleCallback
import com.google.gson.Gson

internal class TranslateResultCallback(
    private val body: AiGcBody,
    private val controller: ChatController,
    private val pictureCallback: IChatPictureCallback
) : ISimpleCallback {
    override fun onSuccess(data: String) {
        if (data.isEmpty()) {
            return
        }

        val bean = Gson().fromJson(data, TranslateModelResult::class.java) ?: return

        // Returns only when code is nonzero and success is false together; either one alone lets
        // the result through.
        if (bean.code != 0 && !bean.success) {
            return
        }

        val subBean = bean.data
        if (subBean.isNullOrEmpty()) {
            return
        }

        // Only the first translation entry is used.
        val firstData = subBean.firstOrNull() ?: return

        val firstText = firstData.data
        if (firstText.isNullOrEmpty()) {
            return
        }

        StringBuilder().let {
            // Example: existing tag "red car" and translation "on a road" give "red car on a
            // road"; with no tag, the tag is just the translation.
            if (body.picture.params?.tag.isNullOrEmpty().not()) {
                it.append(body.picture.params?.tag)
                it.append(" ")
            }

            it.append(firstData.data)
            val tag = it.toString()
            body.copy(picture = body.picture.copy(params = body.picture.params?.let { params ->
                // Replaces the tag and clears the last field, keeping the others
                params.copy(tag, params.component2(), params.component3(), params.component4(), params.component5(), null)
            })).let {
                controller.sendPicture(it.picture, pictureCallback)
            }
        }
    }

}
