/*
 * Sets a request's body to the map serialized as JSON by Gson; usable directly as a request block.
 */
package com.daltenix.report

import com.drake.net.request.BodyRequest
import com.google.gson.Gson

internal class JsonBodyBuilder(
    private val map: Map<*, *>
) : Function1<BodyRequest,Unit> {
    fun setJsonBody(post: BodyRequest) {
        post.json(Gson().toJson(map))
    }

    override fun invoke(p1: BodyRequest) {
        setJsonBody(p1)
    }

}
