/*
 * Passes an empty string straight to the callback on the caller's context.
 */
package com.daltenix.report

suspend fun invokeEmptyCallback(callback: (String) -> Unit) {
    callback("")
}
