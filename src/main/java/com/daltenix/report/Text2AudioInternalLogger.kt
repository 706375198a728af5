/*
 * Logs a report result under the burialPoint tag with a text2AudioInternal prefix.
 */
package com.daltenix.report

import android.util.Log

internal object Text2AudioInternalLogger {
    fun logResult(it: String) {
        Log.d("burialPoint", "text2AudioInternal: $it")
    }
}
