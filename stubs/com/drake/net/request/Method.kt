// Stand-in for the Net (drake) HTTP library, which Maven does not serve: the request methods.
package com.drake.net.request

enum class Method { GET, POST }
