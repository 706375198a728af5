// Stand-in for the Net (drake) HTTP library, which Maven does not serve: its request classes under
// their obfuscated names. f = UrlRequest (GET), b_2 = BodyRequest (POST), d = request-builder
// extensions, e = response converter. Requests are built and sent with OkHttp 4.
package w2

import com.drake.net.request.Method
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.KType

open class f {
    protected val builder = Request.Builder()
    protected var path: String = ""
    protected var method: Method = Method.GET
    protected val params = LinkedHashMap<String, String>()

    /** setPath */
    fun r(path: String) { this.path = path }

    /** method */
    fun q(method: Method) { this.method = method }

    /** group: the coroutine job the request belongs to, kept as a tag */
    fun n(group: Any?) { if (group != null) builder.tag(Any::class.java, group) }

    /** tag */
    fun s(tag: Any?) { if (tag != null) builder.tag(tag) }

    /** param (number) */
    fun b(name: String, value: Number?) = param(name, value)

    /** param (text) */
    fun d(name: String, value: String?) = param(name, value)

    fun param(name: String, value: Any?) {
        if (value != null) params[name] = value.toString()
    }

    /** addHeader */
    fun a(name: String, value: String) { builder.addHeader(name, value) }

    /** okHttpRequest builder */
    fun j(): Request.Builder = builder

    /** okHttpClient */
    fun i(): OkHttpClient = com.drake.net.b_2.a.okHttpClient

    protected fun url(): String {
        val full = if (path.startsWith("http://") || path.startsWith("https://")) path
        else com.drake.net.b_2.a.host.trimEnd('/') + "/" + path.trimStart('/')
        val urlBuilder = full.toHttpUrl().newBuilder()
        params.forEach { (k, v) -> urlBuilder.addQueryParameter(k, v) }
        return urlBuilder.build().toString()
    }

    protected open fun body(): RequestBody? = null

    /** build */
    fun e(): Request {
        com.drake.net.b_2.a.i()?.invoke(builder)
        return builder.url(url()).method(method.name, body()).build()
    }
}

open class b_2 : f() {
    private var requestBody: RequestBody? = null

    /** body */
    fun x(body: RequestBody) { requestBody = body }

    /** json body */
    fun x(json: String) { requestBody = json.toRequestBody(JSON) }

    fun json(body: String) = x(body)

    fun json(body: Map<*, *>) = x(Gson().toJson(body))

    override fun body(): RequestBody = requestBody ?: "".toRequestBody(JSON)

    companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

object d {
    /** setKType: records the wanted result type on the request */
    @JvmStatic
    fun c(builder: Request.Builder, type: KType) {
        builder.tag(KType::class.java, type)
    }
}

object e {
    class Converter {
        /** Gives the body text; a failed HTTP status is an error. */
        fun a(type: Type, response: Response): Any? {
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) {
                throw com.drake.net.exception.NetException(response, "HTTP ${response.code}: $text")
            }
            return text
        }
    }

    /** converter of the request */
    @JvmStatic
    fun a(request: Request): Converter = Converter()
}
