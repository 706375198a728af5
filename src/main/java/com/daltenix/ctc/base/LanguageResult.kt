/*
 * Reply naming one language; Keep keeps its field name from shrinking.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class LanguageResult(val language: String)
