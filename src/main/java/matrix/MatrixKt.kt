/*
 * Provides matrix helpers that reject any array not holding exactly 16 floats before resetting it
 * to identity in place.
 */
package matrix

import gl.setIdentity

fun FloatArray.checkMatrix() {
    if (size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}

fun FloatArray.resetToIdentity(): FloatArray {
    checkMatrix()
    setIdentity(this)
    return this
}
