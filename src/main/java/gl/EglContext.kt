/*
 * Wraps a nullable EGLContext so data-class equality compares the wrapped handle.
 */
package gl

import android.opengl.EGLContext

data class EglContext(val native: EGLContext?)
