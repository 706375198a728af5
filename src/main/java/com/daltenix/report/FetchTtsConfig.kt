/*
 * Copies each TTS config entry from the shared app config and sends the list as Gson JSON on the
 * main dispatcher, or an empty string on failure.
 */
package com.daltenix.report

import com.daltenix.ctc.helper.AppConfigHolder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchTtsConfig(callback: (String) -> Unit) {
    try {
        val config = AppConfigHolder.get().config.ttsConfig
        val results = config.map { t -> t.copy() }
        withContext(Dispatchers.Main) {
            callback(Gson().toJson(results))
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        callback("")
    }
}
