/*
 * Writes health-analysis text to the Android debug log under the burialPoint tag.
 */
package com.daltenix.report

import android.util.Log

object HealthAnalysisLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "healthAnalysisWithBody: $text")
    }
}
