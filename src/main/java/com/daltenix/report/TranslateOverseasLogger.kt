/*
 * Writes overseas translation text to the Android debug log under the burialPoint tag.
 */
package com.daltenix.report

import android.util.Log

object TranslateOverseasLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "translateWithBodyOverseas: $text")
    }
}
