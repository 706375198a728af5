/*
 * Runs a stock query on the calling context and delivers its string result to callback on the main
 * thread.
 */
package com.daltenix.report

import com.daltenix.ctc.base.StockQueryBody
import com.daltenix.ctc.helper.StockQueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun queryString(body: StockQueryBody, crossinline callback: (String) -> Unit) {
    val result = StockQueryBuilder.build().queryStock(body)
    withContext(Dispatchers.Main) {
        callback.invoke(result)
    }
}
