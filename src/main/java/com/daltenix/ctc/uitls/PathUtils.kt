package com.daltenix.ctc.uitls

import com.daltenix.ctc.helper.AppConfigHolder
import java.io.File

object PathUtils {
    @JvmStatic
    fun join(parent: String, child: String): String = File(parent, child).path

    @JvmStatic
    fun getInternalAppCachePath(): String =
        AppConfigHolder.instance.context?.cacheDir?.absolutePath ?: System.getProperty("java.io.tmpdir")

    /** The external cache folder, or the internal one when there is no external storage. */
    @JvmStatic
    fun getExternalAppCachePath(): String =
        AppConfigHolder.instance.context?.externalCacheDir?.absolutePath ?: getInternalAppCachePath()
}
