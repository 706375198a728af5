package com.daltenix.report

import com.daltenix.ctc.interfaces.ISimpleCallback

/** Passes the speech result on to callback, when there is one. */
internal class TTSCallback(private val callback: ISimpleCallback?) : (String) -> Unit {
    override fun invoke(result: String) {
        callback?.onSuccess(result)
    }
}
