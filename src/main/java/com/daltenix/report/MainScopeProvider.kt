package com.daltenix.report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Each call creates a new MainScope, so whoever calls it must cancel that scope.
 */
object MainScopeProvider {
    operator fun invoke(): CoroutineScope {
        return MainScope()
    }
}
