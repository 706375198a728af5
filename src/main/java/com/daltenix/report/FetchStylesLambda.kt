/*
 * Fetches text from /llm/aigcStyles with v and to query parameters and passes it to callback on
 * Dispatchers.Default. Any exception, cancellation included, is logged and reported to callback as
 * an empty string instead.
 */
package com.daltenix.report

import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun fetchStyles(crossinline callback: (String) -> Unit, v: Int, to: String) {
    try {
        // TranslateParamsBuilder adds the v and to query values.
        val request = Net.get("/llm/aigcStyles", null, TranslateParamsBuilder(v, to))
        NetConfig.requestInterceptor
        request.okHttpRequest.setKType(typeOf<String>())
        // Runs the call synchronously and converts the response body to a String
        val okHttpRequest = request.buildRequest()
        // execute() blocks the calling thread until the response arrives.
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        val txt = try {
            // Cancellation and network errors pass through unchanged and anything else is wrapped
            // in ConvertException; all then reach the outer catch.
            response.request.converter().onConvert(typeOf<String>().javaType, response) as String
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
        withContext(Dispatchers.Default) {
            callback.invoke(txt)
        }
    }catch (e: Exception) {
        e.printStackTrace()
        callback.invoke("")
    }
}
