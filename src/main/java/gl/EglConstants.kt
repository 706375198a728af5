/*
 * Gathers EGL14 attribute names, values and sentinels under short names, so EGL setup code can
 * build attribute lists without referring to EGL14 directly.
 */
package gl

import android.opengl.EGL14

object EglConstants {
    const val ALPHA_SIZE = EGL14.EGL_ALPHA_SIZE
    const val RED_SIZE = EGL14.EGL_RED_SIZE
    const val CONTEXT_CLIENT_VERSION = EGL14.EGL_CONTEXT_CLIENT_VERSION
    const val RENDERABLE_TYPE = EGL14.EGL_RENDERABLE_TYPE
    const val GREEN_SIZE = EGL14.EGL_GREEN_SIZE
    const val HEIGHT = EGL14.EGL_HEIGHT
    /**
     * EGL attribute lists end with this marker, so every list built from these names must close
     * with it.
     */
    const val ATTRIB_LIST_END = EGL14.EGL_NONE
    /**
     * These sentinels wrap objects in this package's types, so they are plain vals rather than
     * compile-time constants.
     */
    val NO_CONTEXT = EglContext(EGL14.EGL_NO_CONTEXT)
    val NO_DISPLAY = EglDisplay(EGL14.EGL_NO_DISPLAY)
    val NO_SURFACE = EglSurface(EGL14.EGL_NO_SURFACE)
    const val ES_VERSION = 4
    const val ATTRIB_COUNT = 64
    const val FLAG_TRUE = EGL14.EGL_TRUE
    const val BLUE_SIZE = EGL14.EGL_BLUE_SIZE
    const val DRAW = EGL14.EGL_DRAW
    const val READ = EGL14.EGL_READ
    const val SUCCESS = EGL14.EGL_SUCCESS
    const val SURFACE_TYPE = EGL14.EGL_SURFACE_TYPE
    const val WIDTH = EGL14.EGL_WIDTH
    const val WINDOW_BIT = EGL14.EGL_WINDOW_BIT
}
