/*
 * Adds the ak, sn and language query parameters from a KeyResult and the controller to a request.
 */
package com.daltenix.report

import android.content.res.Resources
import com.daltenix.ctc.base.KeyResult
import com.drake.net.request.UrlRequest

internal class KeyParamsBuilder(
    private val result: KeyResult,
    private val controller: ChatController
) : Function1<UrlRequest,Unit> {
    fun addKeyParams(f: UrlRequest) {
        f.setQuery("ak", result.overSeaAk)
        f.setQuery("sn", result.deviceId)
        // Uses the system-wide configuration, not the app's resources.
        f.setQuery("language", controller.currentLocale(Resources.getSystem().configuration).language)
    }

    override fun invoke(p1: UrlRequest) {
        addKeyParams(p1)
    }
}
