/*
 * Wraps a nullable EGLDisplay so data-class equality compares the wrapped handle.
 */
package gl

import android.opengl.EGLDisplay

data class EglDisplay(val native: EGLDisplay?)
