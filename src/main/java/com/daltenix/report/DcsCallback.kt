package com.daltenix.report

/** Receives one text result; "" when there is none. */
typealias DcsCallback = (String) -> Unit
