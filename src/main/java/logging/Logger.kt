package logging

import android.util.Log
import com.daltenix.ctc.base.AnalysisModel

/**
 * Logging facade of the app and of the chat report client. Every call writes one line through
 * android.util.Log; Kotlin callers may name the tag (`Logger.log(msg, tag = "x")`), Java callers
 * that pass two strings give the tag first.
 */
object Logger {

    private const val TAG = "vfit"

    @JvmStatic
    @JvmOverloads
    fun log(message: Any?, tag: String = TAG) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun d(message: Any?, tag: String = TAG) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun debug(message: Any?, tag: String = TAG) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun b(message: Any?, tag: String = TAG) {
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun info(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun info(tag: String, message: Any?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun error(message: Any?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun error(tag: String, message: Any?) {
        Log.e(tag, message.toString())
    }

    /** An analytics event for a call made for request tid. */
    @JvmStatic
    fun createAnalysisModel(event: String, tid: String): AnalysisModel = AnalysisModel(event, tid)
}
