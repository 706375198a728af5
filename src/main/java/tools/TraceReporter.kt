package tools

import com.daltenix.ctc.base.KeyResult

/**
 * Records a speech call with its trace token in the log.
 */
object TraceReporter {
    @JvmStatic
    fun report(token: String, source: TraceSource, keyResult: KeyResult, extra: String, ak: String, level: TraceLevel) {
        Logger.f("trace $token source=$source sn=${keyResult.sn} ak=${ak.take(4)}… $extra level=$level", "trace")
    }
}
