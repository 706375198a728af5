package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Translation reply: one item per text sent, item.data the translated text.
 */
@Keep
data class TranslateModelResult(
    val code: Int = -1,
    val success: Boolean = false,
    val data: List<Item>? = null
) {
    @Keep
    data class Item(val data: String? = null)
}
