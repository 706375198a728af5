package util

import com.daltenix.ctc.base.AnalysisModel

/** An analytics event for a call made for request tid. */
fun analysisModel(event: String, tid: String): AnalysisModel = Logger.createModel(event, tid)
