/*
 * Writes overseas text-to-audio text to the Android debug log under the burialPoint tag.
 */
package com.daltenix.report

import android.util.Log

object Text2AudioOverseasLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "text2AudioInternalOverseas: $text")
    }
}
