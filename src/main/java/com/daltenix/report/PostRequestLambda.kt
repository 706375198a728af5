/*
 * Runs a blocking POST through the Net library and returns the converted body as a nullable
 * String. block runs after path, method, group and tag are set, so it can set the body or override
 * them.
 */
package com.daltenix.report

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.postRequest(url: String, body: Any?, block: (BodyRequest.() -> Unit)? ) : String? {
    // Throws right away if the scope is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val r = BodyRequest()
    r.setPath(url)
    r.method = Method.POST
    r.setGroup(coroutineContext[Job])
    r.tag(body)
    block?.invoke(r)
    NetConfig.requestInterceptor
    r.okHttpRequest.setKType(typeOf<String?>())
    val request = r.buildRequest()
    val response = r.okHttpClient.newCall(request).execute()
    return try {
        // Cancellation and network errors propagate unchanged; other converter failures become a
        // ConvertException carrying the response.
        response.request.converter().onConvert(typeOf<String?>().javaType, response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
