package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * The device's keys and settings that the service returns on init, stored by AppConfigHolder.
 */
@Keep
data class KeyResult(
    val num: String = "",
    val sn: String = "",
    val type: String = "",
    val uniKey: String = "",
    val oversea: Int = 0,
    val mac: String = "",
    val channel: String = "",
    val key1: String = "",
    val key2: String = "",
    val overseasConfig: OverseasConfigModel = OverseasConfigModel(),
    val hash: String = "",
    val recordFunction: Int = 1,
    val overSeaAk: String = "",
    val deviceId: String = ""
)
