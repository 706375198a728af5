package com.daltenix.report

import android.content.res.Resources
import com.daltenix.ctc.base.KeyResult

internal class KeyParamsBuilder(
    private val result: KeyResult,
    private val controller: ChatController
) : Function1<w2.f,Unit> {
    fun addKeyParams(f: w2.f) {
        f.d("ak", result.overSeaAk)
        f.d("sn", result.deviceId)
        // The language comes from the system configuration, not from the app's own resources.
        f.d("language", controller.currentLocale(Resources.getSystem().configuration).language)
    }

    override fun invoke(p1: w2.f) {
        addKeyParams(p1)
    }
}
