package com.daltenix.report

import com.drake.net.b_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import w2.d
import w2.f

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun CoroutineScope.getRequest(url: String, body: Any?, block: (f.() -> Unit)?) : String? {
    // Stops before building the request if the scope is already cancelled.
    coroutineContext.ensureActive()
    val r = f()
    r.r(url)
    r.q(Method.GET)
    r.n(coroutineContext[Job])
    r.s(body)
    // The block runs after URL, method and body are set.
    block?.invoke(r)
    b_2.a.i()
    d.c(r.j(), typeOf<String?>())
    val request = r.e()
    // execute blocks the calling thread for the whole call.
    val response = r.i().newCall(request).execute()
    return try {
        w2.e.a(response.request).a(typeOf<String?>().javaType, response) as String?
    } catch (e: CancellationException) {
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
