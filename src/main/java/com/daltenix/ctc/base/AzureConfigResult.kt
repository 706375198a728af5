/*
 * Service reply carrying a speech key and region; missing fields keep their defaults.
 */
package com.daltenix.ctc.base

import androidx.annotation.Keep

@Keep
data class AzureConfigResult(
    val code: Int = 0,
    val rows: Rows? = null
) {
    @Keep
    data class Rows(
        val azureApiKey: String? = null,
        val area: String? = null
    )
}
