package com.daltenix.ctc.interfaces

/**
 * Receives one text result of a chat, speech or translation call.
 */
interface ISimpleCallback {
    fun onSuccess(data: String)

    /** Same as onSuccess; some callers use this name. */
    fun call(data: String) = onSuccess(data)
}
