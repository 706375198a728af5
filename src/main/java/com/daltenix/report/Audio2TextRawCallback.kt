package com.daltenix.report

import com.daltenix.ctc.interfaces.ISimpleCallback

/** Passes the recognition result on to callback. */
internal class Audio2TextRawCallback(private val callback: ISimpleCallback) : (String) -> Unit {
    override fun invoke(result: String) {
        callback.onSuccess(result)
    }
}
