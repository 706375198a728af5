package com.daltenix.ctc.interfaces

/**
 * Result of a chat request: each answer (or streamed chunk) goes to onSuccess, a failure to onFail
 * with its code and a JSON text holding the qid and message.
 */
interface IResultCallback {
    fun onSuccess(result: String?)

    fun onFail(code: Int?, result: String?)
}
