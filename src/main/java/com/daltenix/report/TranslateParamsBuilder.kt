package com.daltenix.report

/**
 * When invoked, it adds v and to as request parameters.
 */
internal class TranslateParamsBuilder(
    private val v: Int,
    private val to: String
) : Function1<w2.f,Unit> {
    fun addTranslateParams(f: w2.f) {
        f.b("v", v)
        f.d("to", to)
    }

    override fun invoke(p1: w2.f) {
        addTranslateParams(p1)
    }

}
