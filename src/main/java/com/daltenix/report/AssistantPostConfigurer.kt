/*
 * Used as a request-builder lambda, an instance sets the api-version query, the authorization
 * header and the JSON body of a BodyRequest in one call.
 */
package com.daltenix.report

import com.google.gson.Gson
import com.drake.net.request.BodyRequest

class AssistantPostConfigurer(
    val apiVersion: String,
    val authType: String,
    val token: String,
    val assistantId: String,
    val stream: Boolean
): (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        configureRequest(post)
    }

    fun configureRequest(post: BodyRequest) {
        post.setQuery("api-version", this.apiVersion)
        // The header value is authType, one space, then token.
        post.addHeader("Authorization", "$authType $token")
        post.json(
            Gson().toJson(mapOf(
                "assistant_id" to assistantId,
                "stream" to stream
            ))
        )
    }
}
