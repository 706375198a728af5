package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Key (ak) and region (sn) of the overseas speech service.
 */
@Keep
data class OverseasConfigModel(
    val ak: String = "",
    val sn: String = ""
) {
    fun isEmpty(): Boolean = ak.isEmpty() || sn.isEmpty()
}
