package com.daltenix.report

import com.daltenix.ctc.base.QueryBody
import com.google.gson.Gson
import n0.i_2
import w2.b_2

class PostQueryBodyJson(private val body: QueryBody) {

    fun writeBody(builder: b_2) {
        val gson = Gson()
        // The whole QueryBody is serialised with default Gson settings on each write.
        val json = gson.toJson(body)
        val jsonBody = i_2.a(json)
        builder.x(jsonBody)
    }
}
