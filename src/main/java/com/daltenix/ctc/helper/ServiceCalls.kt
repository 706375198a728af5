package com.daltenix.ctc.helper

import com.drake.net.Net
import com.drake.net.request.BodyRequest
import okhttp3.Response

/**
 * Sends a POST through the Net client to the service and hands each reply part to onPart: the
 * lines of a streamed reply ("data: ..." events or one JSON per line), else the whole text.
 * A failed status throws, with the reply text as message.
 */
internal fun postToService(path: String, block: BodyRequest.() -> Unit, onPart: (String) -> Unit) {
    val request = Net.post(path, block = block)
    request.okHttpClient.newCall(request.buildRequest()).execute().use { response ->
        if (!response.isSuccessful) {
            throw ServiceException(response.code, response.body?.string() ?: "")
        }
        readParts(response, onPart)
    }
}

internal class ServiceException(val code: Int, message: String) : RuntimeException(message)

private fun readParts(response: Response, onPart: (String) -> Unit) {
    val body = response.body ?: return
    val type = response.header("Content-Type") ?: ""
    if (!type.startsWith("text/event-stream") && !type.startsWith("application/x-ndjson")) {
        onPart(body.string())
        return
    }
    body.charStream().buffered().useLines { lines ->
        lines.forEach { line ->
            val part = line.removePrefix("data:").trim()
            if (part.isNotEmpty() && part != "[DONE]") onPart(part)
        }
    }
}
