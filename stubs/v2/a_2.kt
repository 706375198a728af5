// Stand-in for the Net (drake) HTTP library's OkHttpClient.Builder.setDebug extension (obfuscated as
// v2.a_2): with debug on, requests and responses are logged.
package v2

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object a_2 {
    @JvmStatic
    fun b(builder: OkHttpClient.Builder, debug: Boolean): OkHttpClient.Builder {
        if (debug) {
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return builder
    }
}
