package tools

import android.util.Log

object Logger {
    /** A message under the given tag. */
    @JvmStatic
    fun f(msg: String, tag: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d("tools", msg)
    }
}
