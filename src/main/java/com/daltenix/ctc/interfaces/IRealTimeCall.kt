package com.daltenix.ctc.interfaces

import com.daltenix.report.CtHelper

/**
 * Events of a realtime recognition session.
 */
interface IRealTimeCall {
    fun onReady(ctHelper: CtHelper)

    fun onClose()

    fun onResult(s: String)
}
