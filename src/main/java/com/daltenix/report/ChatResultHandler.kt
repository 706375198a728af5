/*
 * Adapts a string result into an ISimpleCallback success, usable wherever a (String) -> Unit
 * function is expected.
 */
package com.daltenix.report

import com.daltenix.ctc.interfaces.ISimpleCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChatResultHandler(
    private val scope: CoroutineScope,
    private val callback: ISimpleCallback
) : (String) -> Unit {
    override fun invoke(result: String) {
        // Launching on Main runs onSuccess on the main thread, whichever thread invoked this.
        scope.launch(Dispatchers.Main) {
            callback.onSuccess(result)
        }
    }
}
