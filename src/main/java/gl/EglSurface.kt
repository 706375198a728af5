/*
 * Wraps a nullable EGLSurface so data-class equality compares the wrapped handle.
 */
package gl

import android.opengl.EGLSurface

data class EglSurface(val native: EGLSurface?)
