// Stand-in for the Net (drake) HTTP library, which Maven does not serve: its global configuration.
// `host` is the base URL that relative paths are resolved against; it is a setting (see CtHelper),
// never a fixed address.
package com.drake.net

import okhttp3.OkHttpClient
import okhttp3.Request

object NetConfig {
    @Volatile
    var host: String = ""

    @Volatile
    var okHttpClient: OkHttpClient = OkHttpClient()

    /** Interceptor applied to each request before it is built; none is set here. */
    var requestInterceptor: ((Request.Builder) -> Unit)? = null
}
