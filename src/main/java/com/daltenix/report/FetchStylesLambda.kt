package com.daltenix.report

import com.drake.net.a_2
import com.drake.net.b_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import w2.d

@OptIn(ExperimentalStdlibApi::class)
internal suspend inline fun fetchStyles(crossinline callback: (String) -> Unit, v: Int, to: String) {
    try {
        val request = a_2.e("/llm/aigcStyles", null, TranslateParamsBuilder(v, to))
        b_2.a.i()
        d.c(request.j(), typeOf<String>())
        // Runs the call synchronously and converts the response body to a String
        val okHttpRequest = request.e()
        val response = request.i().newCall(okHttpRequest).execute()
        // Cancellation and network errors are rethrown unchanged. Any other converter failure is
        // wrapped in ConvertException with the response attached.
        val txt = try {
            w2.e.a(response.request).a(typeOf<String>().javaType, response) as String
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
