// Stand-in for the Net (drake) HTTP library, which Maven does not serve: its exceptions.
package com.drake.net.exception

import okhttp3.Response

open class NetException(val response: Response?, message: String?, cause: Throwable? = null) :
    java.io.IOException(message, cause)

class ConvertException(response: Response, message: String?, cause: Throwable? = null) :
    NetException(response, message, cause)
