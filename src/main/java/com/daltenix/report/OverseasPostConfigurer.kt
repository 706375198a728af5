/*
 * As a request-builder lambda, an instance adds the config's ak and sn as query parameters and
 * sends only the body's oversea field as JSON.
 */
package com.daltenix.report

import com.daltenix.ctc.base.ChatRequestBody
import com.daltenix.ctc.base.OverseasConfigModel
import com.google.gson.Gson
import com.drake.net.request.BodyRequest

class OverseasPostConfigurer(
    val config: OverseasConfigModel,
    val body: ChatRequestBody
): (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) = configurePost(post)

    fun configurePost(post: BodyRequest) {
        post.setQuery("ak", config.ak)
        post.setQuery("sn", config.sn)
        post.json(Gson().toJson(body.oversea))
    }
}
