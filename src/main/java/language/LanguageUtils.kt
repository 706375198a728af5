package language

/**
 * Language codes of recognition settings, e.g. "en-US", "zh-CN".
 */
object LanguageUtils {
    @JvmStatic
    fun isEnglish(language: String): Boolean = languageCode(language) == "en"

    /** The short language code: "zh-CN" gives "zh". */
    @JvmStatic
    fun languageCode(language: String): String = language.substringBefore('-').substringBefore('_').lowercase()
}
