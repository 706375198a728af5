/*
 * Provides thin wrappers over GLU and Matrix. copyMatrix returns a new array, so edits to the copy
 * leave the source unchanged.
 */
package gl

import android.opengl.GLU
import android.opengl.Matrix

fun glErrorString(value: Int): String = GLU.gluErrorString(value)

fun toHex(value: Int): String = Integer.toHexString(value)

fun copyMatrix(matrix: FloatArray) = matrix.clone()

fun setIdentity(matrix: FloatArray) {
    Matrix.setIdentityM(matrix, 0)
}
