/*
 * Writes AI image debug messages to the Android debug log under one fixed tag.
 */
package com.daltenix.report

import android.util.Log

internal object AiImageLogger {
    fun logAiImageWithBody(message: String) {
        Log.d("burialPoint", "aiImageWithBody: $message")
    }
}
