// Stand-in for the Net (drake) HTTP library, which Maven does not serve: its response converter.
package com.drake.net.convert

import okhttp3.Response
import java.lang.reflect.Type

class NetConverter {
    /** Gives the body text; a failed HTTP status is an error. */
    fun onConvert(succeed: Type, response: Response): Any? {
        val text = response.body?.string() ?: ""
        if (!response.isSuccessful) {
            throw com.drake.net.exception.NetException(response, "HTTP ${response.code}: $text")
        }
        return text
    }
}
