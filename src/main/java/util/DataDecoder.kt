package util

import android.util.Base64

/**
 * Decodes the service's encoded payload (Base64 of UTF-8 JSON). Anything that does not decode
 * gives an empty string.
 */
object DataDecoder {
    @JvmStatic
    fun decode(data: String): String {
        if (data.isEmpty()) return ""
        return try {
            String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
