package com.daltenix.report

import com.daltenix.ctc.base.QueryBody
import com.drake.net.a_2
import com.drake.net.b_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import w2.d
import w2.e
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun knowledgeRequestLambda(body: QueryBody, function: (String) -> Unit) {
    try {
        val request = a_2.g("/thrid/app/knowledgeable") {
            x(Gson().toJson(body))
        }
        // Runs the request synchronously and converts the response body to a String
        b_2.a.i()
        d.c(request.j(), typeOf<String>())
        val okHttpRequest = request.e()
        val response = request.i().newCall(okHttpRequest).execute()
        // Cancellation and NetException pass through unchanged; any other converter failure is
        // wrapped in ConvertException that carries the response.
        val result = try {
            e.a(response.request).a(typeOf<String>().javaType, response) as String
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: NetException) {
            throw ex
        } catch (ex: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", ex)
        }
        // The callback always runs on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            function(result)
        }
    } catch (ex: Exception) {
        // Every Exception, including the ones rethrown above, ends here, and the callback then
        // gets an empty string instead of a result.
        ex.printStackTrace()
        withContext(Dispatchers.Main) {
            function("")
        }
    }
}
