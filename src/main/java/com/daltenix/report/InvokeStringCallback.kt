/*
 * Forwards the given value unchanged to the callback on the caller's context.
 */
package com.daltenix.report

suspend fun invokeStringCallback(callback: (String) -> Unit, value: String) {
    callback(value)
}
