/*
 * Runs a block and hands any thrown Exception to a callback.
 */
package com.daltenix.ctc.exts

import androidx.annotation.Keep

@Keep
fun tryCatch(onError: ((Exception) -> Unit), block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        onError.invoke(e)
    }
}
