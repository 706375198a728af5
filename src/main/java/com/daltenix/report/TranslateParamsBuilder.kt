/*
 * Adds v and to query parameters to a request; fetchStyles uses it as the block for its GET.
 */
package com.daltenix.report

import com.drake.net.request.UrlRequest

internal class TranslateParamsBuilder(
    private val v: Int,
    private val to: String
) : Function1<UrlRequest,Unit> {
    fun addTranslateParams(f: UrlRequest) {
        f.setQuery("v", v)
        f.setQuery("to", to)
    }

    override fun invoke(p1: UrlRequest) {
        addTranslateParams(p1)
    }

}
