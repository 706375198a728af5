package com.daltenix.report

import com.daltenix.ctc.base.DirectChatBody
import com.drake.net.request.BodyRequest

class DirectChatHeaderConfigurer(
    val body: DirectChatBody
): (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) = configureHeaders(post)

    fun configureHeaders(post: BodyRequest) {
        // A missing header object or field still calls addHeader, with an empty string value.
        post.addHeader("api-key", body.header?.api_key ?: "")
        post.addHeader("content-type", body.header?.content_type_2 ?: "")
        post.json(body.body)
    }
}
