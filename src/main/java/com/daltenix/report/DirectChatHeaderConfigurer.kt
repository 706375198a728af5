package com.daltenix.report

import com.daltenix.ctc.base.DirectChatBody
import w2.b_2

class DirectChatHeaderConfigurer(
    val body: DirectChatBody
): (b_2) -> Unit {
    override fun invoke(post: b_2) = configureHeaders(post)

    fun configureHeaders(post: b_2) {
        // A missing header object or field still calls a, with an empty string value.
        post.a("api-key", body.header?.api_key ?: "")
        post.a("content-type", body.header?.content_type_2 ?: "")
        post.x(body.body)
    }
}
