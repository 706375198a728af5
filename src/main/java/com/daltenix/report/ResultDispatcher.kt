/*
 * Hands a text that may be null to a callback, and passes an empty string in place of null.
 */
package com.daltenix.report

internal class ResultDispatcher(
    private val callback: DcsCallback,
    private val text: String?
) {
    fun invoke() {
        callback(text.orEmpty())
    }
}
