/*
 * Writes text-to-music text to the Android debug log under the burialPoint tag.
 */
package com.daltenix.report

import android.util.Log

object Text2MusicLogger {
    fun logText(text: String) {
        Log.d("burialPoint", "text2Music: $text")
    }
}
