package com.daltenix.ctc.base

/**
 * The function a device is set up for; value is the "type" sent on init.
 */
enum class FunctionType(val value: Int) {
    AI(1)
}
