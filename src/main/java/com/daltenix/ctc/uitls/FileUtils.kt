/*
 * File checks that accept null.
 */
package com.daltenix.ctc.uitls

import java.io.File

object FileUtils {
    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()

    /**
     * Null gives false; a file that is already missing counts as deleted.
     */
    @JvmStatic
    fun delete(file: File?): Boolean = file != null && (!file.exists() || file.delete())
}
