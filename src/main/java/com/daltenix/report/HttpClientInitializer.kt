/*
 * Applies shared OkHttp client settings: long connect, read and write timeouts, Net debug logging
 * turned off, and direct connections that ignore any system proxy.
 */
package com.daltenix.report

import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import com.drake.net.okhttp.setDebug

object HttpClientInitializer {
    fun configure(builder: OkHttpClient.Builder) {
        val connectTimeout = 5
        val readTimeout = 5
        val writeTimeout = 5
        // The unit is minutes, so each timeout of 5 allows 300 seconds.
        builder.connectTimeout(connectTimeout.toLong(), TimeUnit.MINUTES)
        builder.readTimeout(readTimeout.toLong(), TimeUnit.MINUTES)
        builder.writeTimeout(writeTimeout.toLong(), TimeUnit.MINUTES)
        builder.setDebug(false)
        builder.proxy(Proxy.NO_PROXY)
    }
}
