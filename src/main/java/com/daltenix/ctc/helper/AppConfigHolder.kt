package com.daltenix.ctc.helper

import android.content.Context
import com.daltenix.ctc.base.KeyResult
import com.daltenix.ctc.base.Language
import com.daltenix.ctc.base.TtsConfig
import com.google.gson.Gson

/**
 * Holds the client's settings: the app context, the device keys returned on init (kept in the
 * preferences) and the languages and voices offered.
 */
class AppConfigHolder private constructor() {

    /** The languages and voices offered; supportLangure is a comma-separated list of codes. */
    data class Config(
        val supportLangure: String,
        val ttsConfig: List<TtsConfig>
    )

    @Volatile
    var context: Context? = null

    var isDebug: Boolean = false

    val config: Config by lazy {
        Config(
            Language.values().joinToString(",") { it.code },
            Language.values().map { TtsConfig(it.fullCode, it.voiceName) }
        )
    }

    private var cachedKeyResult: KeyResult? = null

    val keyResult: KeyResult
        @JvmName("keyResultValue") get() = getKeyResult()

    /** The stored keys, or empty keys before the first init. */
    @Synchronized
    fun getKeyResult(): KeyResult {
        cachedKeyResult?.let { return it }
        val json = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.getString(KEY_RESULT, null)
        val result = json?.let { Gson().fromJson(it, KeyResult::class.java) } ?: KeyResult()
        cachedKeyResult = result
        return result
    }

    @Synchronized
    fun saveKeyResult(result: KeyResult) {
        cachedKeyResult = result
        context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)?.edit()
            ?.putString(KEY_RESULT, Gson().toJson(result))?.apply()
    }

    companion object {
        private const val PREF_NAME = "ct_config"
        private const val KEY_RESULT = "key_result"

        @get:JvmName("instanceValue")
        val instance = AppConfigHolder()

        @JvmStatic
        fun getInstance(): AppConfigHolder = instance

        @JvmStatic
        fun get(): AppConfigHolder = instance
    }
}
