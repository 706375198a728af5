// Stand-in for the Net (drake) HTTP library, which Maven does not serve: its request classes.
// UrlRequest (GET), BodyRequest (POST, here a UrlRequest with a body), the setKType extension of
// OkHttp's Request.Builder and the converter of a request. Requests are built and sent with OkHttp 4.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.reflect.KType

open class UrlRequest {
    protected val builder = Request.Builder()
    private var path: String = ""
    var method: Method = Method.GET
    protected val params = LinkedHashMap<String, String>()

    fun setPath(path: String) { this.path = path }

    /** The coroutine job the request belongs to, kept as a tag. */
    fun setGroup(group: Any?) { if (group != null) builder.tag(Any::class.java, group) }

    fun tag(tag: Any?) { if (tag != null) builder.tag(tag) }

    /** A query parameter (number). */
    fun setQuery(name: String, value: Number?) = param(name, value)

    /** A query parameter (text). */
    fun setQuery(name: String, value: String?) = param(name, value)

    fun param(name: String, value: Any?) {
        if (value != null) params[name] = value.toString()
    }

    fun addHeader(name: String, value: String) { builder.addHeader(name, value) }

    /** The OkHttp request builder. */
    val okHttpRequest: Request.Builder
        get() = builder

    val okHttpClient: OkHttpClient
        get() = NetConfig.okHttpClient

    protected fun url(): String {
        val full = if (path.startsWith("http://") || path.startsWith("https://")) path
        else NetConfig.host.trimEnd('/') + "/" + path.trimStart('/')
        val urlBuilder = full.toHttpUrl().newBuilder()
        params.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v) }
        return urlBuilder.build().toString()
    }

    protected open fun body(): RequestBody? = null

    fun buildRequest(): Request {
        NetConfig.requestInterceptor?.invoke(builder)
        return builder.url(url()).method(method.name, body()).build()
    }
}

open class BodyRequest : UrlRequest() {
    private var requestBody: RequestBody? = null

    fun setBody(body: RequestBody) { requestBody = body }

    /** A JSON body from the text. */
    fun json(body: String) { requestBody = body.toRequestBody(JSON) }

    fun json(body: Map<*, *>) = json(Gson().toJson(body))

    override fun body(): RequestBody = requestBody ?: "".toRequestBody(JSON)

    companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

/** Records the wanted result type on the request. */
fun Request.Builder.setKType(type: KType) {
    tag(KType::class.java, type)
}

/** The converter of the request. */
fun Request.converter(): NetConverter = NetConverter()
