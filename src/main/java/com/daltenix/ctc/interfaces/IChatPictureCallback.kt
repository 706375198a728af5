package com.daltenix.ctc.interfaces

/**
 * Result of a picture request: code 0 with the server's JSON on success, else the error code and
 * message.
 */
interface IChatPictureCallback {
    fun call(code: Int, data: String)
}
