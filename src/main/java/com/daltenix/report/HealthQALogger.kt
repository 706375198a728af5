/*
 * Writes health Q&A text to the Android debug log under the burialPoint tag.
 */
package com.daltenix.report

import android.util.Log

object HealthQALogger {
    fun logText(value: String) {
        Log.d("burialPoint", "healthQAWithBody: $value")
    }
}
