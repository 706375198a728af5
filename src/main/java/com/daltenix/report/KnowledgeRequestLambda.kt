/*
 * Posts a query body as JSON, executes the call blocking on the current thread, converts the
 * response to a String and passes it to the callback on the main thread; any Exception along the
 * way gives the callback an empty string instead.
 */
package com.daltenix.report

import com.daltenix.ctc.base.QueryBody
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.converter
import com.drake.net.request.setKType
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun knowledgeRequestLambda(body: QueryBody, callback: (String) -> Unit) {
    try {
        val request = Net.post("/thrid/app/knowledgeable") {
            json(Gson().toJson(body))
        }
        // Runs the request synchronously and converts the response body to a String
        NetConfig.requestInterceptor
        request.okHttpRequest.setKType(typeOf<String>())
        val okHttpRequest = request.buildRequest()
        // execute() blocks the current thread until the response arrives.
        val response = request.okHttpClient.newCall(okHttpRequest).execute()
        // Cancellation and network errors are rethrown as they are, and any other converter
        // failure becomes a ConvertException; the outer catch handles all of them the same way.
        val result = try {
            response.request.converter().onConvert(typeOf<String>().javaType, response) as String
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: NetException) {
            throw ex
        } catch (ex: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", ex)
        }
        withContext(Dispatchers.Main) {
            callback(result)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) {
            callback("")
        }
    }
}
