/*
 * Posts a stock query body as JSON to one of two service paths and returns the reply text gathered
 * through postToService's callback; any exception prints its stack trace and gives null.
 */
package com.daltenix.ctc.helper

import com.daltenix.ctc.base.StockQueryBody
import com.google.gson.Gson

/**
 * Stock queries to the service: the reply JSON, or null (empty for queryStock) when it fails.
 */
class StockQueryBuilder private constructor() {

    fun buildQuery(body: StockQueryBody): String? = request(QUERY_PATH, body)

    fun buildDetail(body: StockQueryBody): String? = request(DETAIL_PATH, body)

    /**
     * A failed request's null becomes "", so queryStock never returns null.
     */
    fun queryStock(body: StockQueryBody): String = buildQuery(body) ?: ""

    private fun request(path: String, body: StockQueryBody): String? {
        return try {
            val result = StringBuilder()
            // The result is whatever the callback appended before postToService returned.
            postToService(path, { json(Gson().toJson(body)) }) { result.append(it) }
            result.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val QUERY_PATH = "/llm/stock/query"
        const val DETAIL_PATH = "/llm/stock/detail"

        private val instance = StockQueryBuilder()

        @JvmStatic
        fun getInstance(): StockQueryBuilder = instance

        @JvmStatic
        fun build(): StockQueryBuilder = instance
    }
}
