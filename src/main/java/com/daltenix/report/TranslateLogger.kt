/*
 * Writes translation text to the Android debug log under the burialPoint tag.
 */
package com.daltenix.report

import android.util.Log

object TranslateLogger {
    fun logText(value: String) {
        Log.d("burialPoint", "translateWithBody: $value")
    }
}
