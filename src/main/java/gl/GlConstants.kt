/*
 * Collects GLES20, GLES31 and OES-extension enums under short names. Most are converted to UInt
 * for callers that take unsigned enums, while a few stay Int or become Float to match how they are
 * passed.
 */
package gl

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES31
import android.os.Build
import androidx.annotation.RequiresApi

object GlConstants {
    const val VIEWPORT = GLES20.GL_VIEWPORT
    const val ONE = GLES20.GL_ONE
    const val ZERO = GLES20.GL_ZERO
    val UNSIGNED_BYTE = GLES20.GL_UNSIGNED_BYTE.toUInt()
    val FLOAT_TYPE = GLES20.GL_FLOAT.toUInt()
    val RGBA = GLES20.GL_RGBA.toUInt()
    val TRIANGLES = GLES20.GL_TRIANGLES.toUInt()
    val TRIANGLE_FAN = GLES20.GL_TRIANGLE_FAN.toUInt()
    val TRIANGLE_STRIP = GLES20.GL_TRIANGLE_STRIP.toUInt()
    val TEXTURE0 = GLES20.GL_TEXTURE0.toUInt()
    val TEXTURE_EXTERNAL_OES = GLES11Ext.GL_TEXTURE_EXTERNAL_OES.toUInt()
    val TEXTURE_MIN_FILTER = GLES20.GL_TEXTURE_MIN_FILTER.toUInt()
    val TEXTURE_MAG_FILTER = GLES20.GL_TEXTURE_MAG_FILTER.toUInt()
    val TEXTURE_WRAP_S = GLES20.GL_TEXTURE_WRAP_S.toUInt()
    val TEXTURE_WRAP_T = GLES20.GL_TEXTURE_WRAP_T.toUInt()
    /**
     * Kept as Int, unlike the UInt wrap-mode names it is used with.
     */
    const val CLAMP_TO_EDGE = GLES20.GL_CLAMP_TO_EDGE
    /**
     * The Float form suits glTexParameterf, which takes the filter mode as a float.
     */
    const val NEAREST = GLES20.GL_NEAREST.toFloat()
    const val LINEAR = GLES20.GL_LINEAR.toFloat()
    val FRAMEBUFFER = GLES20.GL_FRAMEBUFFER.toUInt()
    /**
     * Holds the complete-status value, for comparing against a framebuffer status query.
     */
    val FRAMEBUFFER_STATUS = GLES20.GL_FRAMEBUFFER_COMPLETE.toUInt()
    val COLOR_ATTACHMENT0 = GLES20.GL_COLOR_ATTACHMENT0.toUInt()
    /**
     * The annotation makes lint require callers to check the API level before use.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val SHADER_STORAGE_BUFFER = GLES31.GL_SHADER_STORAGE_BUFFER.toUInt()
    val COMPILE_STATUS = GLES20.GL_COMPILE_STATUS.toUInt()
    val LINK_STATUS = GLES20.GL_LINK_STATUS.toUInt()
    val VERTEX_SHADER = GLES20.GL_VERTEX_SHADER.toUInt()
    val FRAGMENT_SHADER = GLES20.GL_FRAGMENT_SHADER.toUInt()
}
