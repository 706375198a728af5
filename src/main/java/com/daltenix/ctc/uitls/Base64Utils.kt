/*
 * Encodes bytes as Base64 on one line; NO_WRAP adds no line breaks.
 */
package com.daltenix.ctc.uitls

import android.util.Base64

object Base64Utils {
    @JvmStatic
    fun encodeToString(input: ByteArray): String = Base64.encodeToString(input, Base64.NO_WRAP)
}
