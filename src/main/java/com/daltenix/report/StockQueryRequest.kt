/*
 * Builds stock query data for a query body in the calling coroutine's context. It then delivers
 * the result to the callback on the main thread, using an empty string when the result is null.
 */
package com.daltenix.report

import com.daltenix.ctc.base.StockQueryBody
import com.daltenix.ctc.helper.StockQueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StockQueryRequest(private val body: StockQueryBody, private val callback: DcsCallback) {
    suspend operator fun invoke() {
        val result = StockQueryBuilder.getInstance().buildQuery(body)
        withContext(Dispatchers.Main) {
            callback(result.orEmpty())
        }
    }
}
