/*
 * Holds a default JPEG quality and quality step as shared constants.
 */
package com.yh.vfit.utils.camera;

public class ImageUtils {

    public static final int DEFAULT_PICTURE_QUALITY = 80;
    public static final int PICTURE_QUALITY_STEP = 10;

}
