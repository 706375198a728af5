/*
 * Splits the comma-separated language list from the shared app config into LanguageResult items
 * and sends their Gson JSON to the callback on the main dispatcher.
 */
package com.daltenix.report

import com.daltenix.ctc.base.LanguageResult
import com.daltenix.ctc.helper.AppConfigHolder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchSupportedLanguages(callback: (String) -> Unit) {
    try {
        val languages = AppConfigHolder.get().config.supportLangure.split(",")
        val data = languages.map { LanguageResult(it) }
        withContext(Dispatchers.Main) {
            callback(Gson().toJson(data))
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // On failure the callback gets an empty string, without switching to Main.
        callback("")
    }
}
