// Stand-in for the Net (drake) HTTP library's OkHttpClient.Builder.setDebug extension: with debug on,
// requests and responses are logged.
package com.drake.net.okhttp

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.setDebug(debug: Boolean): OkHttpClient.Builder {
    if (debug) {
        addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
    }
    return this
}
