package com.daltenix.report

import com.google.gson.Gson

internal class JsonBodyBuilder(
    private val map: Map<*, *>
) : Function1<w2.b_2,Unit> {
    fun setJsonBody(post: w2.b_2) {
        // When invoked, the whole map is serialized by Gson and becomes the body.
        post.x(Gson().toJson(map))
    }

    override fun invoke(p1: w2.b_2) {
        setJsonBody(p1)
    }

}
