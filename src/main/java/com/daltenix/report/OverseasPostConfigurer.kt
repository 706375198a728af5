package com.daltenix.report

import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.base.OverseasConfigModel
import com.google.gson.Gson
import w2.b_2

class OverseasPostConfigurer(
    val config: OverseasConfigModel,
    val body: ChatRequestBody
): (b_2) -> Unit {
    override fun invoke(post: b_2) = configurePost(post)

    fun configurePost(post: b_2) {
        post.d("ak", config.ak)
        post.d("sn", config.sn)
        // Only the oversea part of body is sent as JSON; ak and sn come from config.
        post.x(Gson().toJson(body.oversea))
    }
}
