package com.daltenix.report

import com.google.gson.Gson
import w2.b_2

class AssistantPostConfigurer(
    val apiVersion: String,
    val authType: String,
    val token: String,
    val assistantId: String,
    val stream: Boolean
): (b_2) -> Unit {
    override fun invoke(post: b_2) {
        configureRequest(post)
    }

    fun configureRequest(post: b_2) {
        post.d("api-version", this.apiVersion)
        // authType and token are joined by one space, e.g. "Bearer abc".
        post.a("Authorization", "$authType $token")
        // stream goes out as a JSON boolean, not a string.
        post.x(
            Gson().toJson(mapOf(
                "assistant_id" to assistantId,
                "stream" to stream
            ))
        )
    }
}
