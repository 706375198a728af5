// Stand-in for the Net (drake) HTTP library, which Maven does not serve: the `Net` request builders
// (`get`, `post`) and the coroutine `Get`/`Post` calls. Requests go out through OkHttp 4 to
// `NetConfig.host` + path (or to the full URL when one is given).
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.converter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object Net {
    @JvmStatic
    fun get(path: String, tag: Any?, block: (UrlRequest.() -> Unit)?): UrlRequest {
        val r = UrlRequest()
        r.setPath(path)
        r.method = Method.GET
        r.tag(tag)
        block?.invoke(r)
        return r
    }

    @JvmStatic
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): BodyRequest {
        val r = BodyRequest()
        r.setPath(path)
        r.method = Method.POST
        r.tag(tag)
        block?.invoke(r)
        return r
    }
}

/** Sends the request and gives the response body as text. */
private fun execute(r: UrlRequest): String {
    val response = r.okHttpClient.newCall(r.buildRequest()).execute()
    return response.request.converter().onConvert(String::class.java, response) as String
}

@Suppress("FunctionName", "UNCHECKED_CAST")
fun <M> CoroutineScope.Get(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) { execute(Net.get(path, tag, block)) as M }

@Suppress("FunctionName", "UNCHECKED_CAST")
fun <M> CoroutineScope.Post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) { execute(Net.post(path, tag, block)) as M }
