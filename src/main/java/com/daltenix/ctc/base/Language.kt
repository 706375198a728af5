package com.daltenix.ctc.base

/**
 * Languages that speech is made in: the short code, the full locale code and the voice.
 */
enum class Language(val code: String, val fullCode: String, val voiceName: String) {
    EN("en", "en-US", "en-US-JennyNeural"),
    ZH("zh", "zh-CN", "zh-CN-XiaoxiaoNeural"),
    DE("de", "de-DE", "de-DE-KatjaNeural"),
    FR("fr", "fr-FR", "fr-FR-DeniseNeural"),
    ES("es", "es-ES", "es-ES-ElviraNeural"),
    JA("ja", "ja-JP", "ja-JP-NanamiNeural");

    companion object {
        /** The language of a short ("en") or full ("en-GB") code, or null. */
        @JvmStatic
        fun of(code: String): Language? {
            val short = code.substringBefore('-').lowercase()
            return values().firstOrNull { it.code == short }
        }
    }
}
