package util

import android.util.Log
import com.daltenix.ctc.base.AnalysisModel

/**
 * Logging and analytics events of the chat client.
 */
object Logger {
    private const val TAG = "CtSdk"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    /** An analytics event for a call made for request tid. */
    @JvmStatic
    fun createModel(event: String, tid: String): AnalysisModel = AnalysisModel(event, tid)

    @JvmStatic
    fun createAnalysisModel(event: String, tid: String): AnalysisModel = createModel(event, tid)
}
