// Stand-in for the Net (drake) HTTP library, which Maven does not serve: its global configuration
// (obfuscated as b_2: `b_2.a` is the instance, `i()` the request interceptor). `host` is the base URL
// that relative paths are resolved against; it is a setting (see CtHelper), never a fixed address.
package com.drake.net

import okhttp3.OkHttpClient
import okhttp3.Request

class b_2 private constructor() {
    @Volatile
    var host: String = ""

    @Volatile
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Interceptor applied to each request before it is built; none is set here. */
    var requestInterceptor: ((Request.Builder) -> Unit)? = null

    fun i(): ((Request.Builder) -> Unit)? = requestInterceptor

    companion object {
        @JvmField
        val a = b_2()
    }
}
