// Stand-in for the Net (drake) HTTP library, which Maven does not serve: the `Net` request builders
// (obfuscated as a_2: `e` = sync GET, `g` = sync POST) and the coroutine `Get`/`Post` calls. Requests
// go out through OkHttp 4 to `b_2.a.host` + path (or to the full URL when one is given).
package com.drake.net

import com.drake.net.request.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

object a_2 {
    @JvmStatic
    fun e(path: String, tag: Any?, block: (w2.f.() -> Unit)?): w2.f {
        val r = w2.f()
        r.r(path)
        r.q(Method.GET)
        r.s(tag)
        block?.invoke(r)
        return r
    }

    @JvmStatic
    fun g(path: String, block: (w2.b_2.() -> Unit)?): w2.b_2 {
        val r = w2.b_2()
        r.r(path)
        r.q(Method.POST)
        block?.invoke(r)
        return r
    }
}

/** Runs the request on the IO dispatcher and gives the response body as text. */
fun execute(r: w2.f): String {
    val response = r.i().newCall(r.e()).execute()
    return w2.e.a(response.request).a(String::class.java, response) as String
}

@Suppress("FunctionName", "UNCHECKED_CAST")
fun <M> CoroutineScope.Get(path: String, tag: Any? = null, block: (w2.f.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) { execute(a_2.e(path, tag, block)) as M }

@Suppress("FunctionName", "UNCHECKED_CAST")
fun <M> CoroutineScope.Post(path: String, tag: Any? = null, block: (w2.b_2.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) {
        val r = a_2.g(path, block)
        r.s(tag)
        execute(r) as M
    }
