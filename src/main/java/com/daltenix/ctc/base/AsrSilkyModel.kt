package com.daltenix.ctc.base

import androidx.annotation.Keep
import java.nio.charset.Charset

/**
 * Speech recognition settings: the spoken language as "language-COUNTRY", e.g. "en-US".
 */
@Keep
data class AsrSilkyModel(val language: String = "en-US") {
    /**
     * Charset that text for speech in this language is encoded with: GBK for Chinese, else UTF-8.
     */
    val ttsEncodingByLanguage: Charset
        get() = if (language.startsWith("zh", true)) Charset.forName("GBK") else Charsets.UTF_8
}
