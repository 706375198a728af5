// Stand-in for the Net (drake) HTTP library's JSON body helper (obfuscated as n0.i_2): text to an
// OkHttp 4 JSON request body.
package n0

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object i_2 {
    @JvmStatic
    fun a(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
