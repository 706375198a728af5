/*
 * Serializes the held QueryBody with Gson and sets that JSON as the body of a Net request.
 */
package com.daltenix.report

import com.daltenix.ctc.base.QueryBody
import com.drake.net.request.BodyRequest
import com.google.gson.Gson

class PostQueryBodyJson(private val body: QueryBody) {

    fun writeBody(builder: BodyRequest) {
        val gson = Gson()
        val json = gson.toJson(body)
        builder.json(json)
    }
}
