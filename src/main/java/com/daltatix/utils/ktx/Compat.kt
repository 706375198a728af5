package com.daltatix.utils.ktx

/**
 * 兼容性代码
 */
private object Compat
