/*
 * An empty final class with no fields or methods.
 */
package com.yh.vfit.ui.module.main.camera;

public final class CameraPlaceholder {

}
