package com.daltenix.ctc.uitls

import java.io.File
import java.io.FileOutputStream

object FileIOUtils {
    /** Writes the bytes to the file, creating its folder; false on failure. */
    @JvmStatic
    fun writeFileFromBytesByStream(filePath: String, bytes: ByteArray, append: Boolean): Boolean {
        return try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            FileOutputStream(file, append).use { it.write(bytes) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
