package com.daltenix.ctc.base

import androidx.annotation.Keep

/**
 * Stock query: the stock code or name, and the market.
 */
@Keep
data class StockQueryBody(
    val query: String = "",
    val market: String = ""
)
