/*
 * Static camera helpers: reading the screen size, choosing a preview size from the camera's
 * parameter string, and returning display metrics. getCameraSize uses findBestPreviewSizeValue and
 * falls back to the screen size when no candidate parses.
 */
package com.daltatix.view.activity.device.photo;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.regex.Pattern;

/**
 * 类描述: Camera工具类
 */
public class CameraUtil {
    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public CameraUtil() {
    }

    public static Point getSize(Context mContext) {
        WindowManager wm = (WindowManager)mContext.getSystemService("window");
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        Point point = new Point();
        point.x = outMetrics.widthPixels;
        point.y = outMetrics.heightPixels;
        return point;
    }

    public static Point getCameraSize(Camera.Parameters parameters, Point screenResolution) {
        // Reads the raw list of supported sizes under one parameter key, falling back to a second
        // key when the first is absent.
        String previewSizeValueString = parameters.get("preview-size-values");
        if(previewSizeValueString == null) {
            previewSizeValueString = parameters.get("preview-size-value");
        }

        Point cameraResolution = null;
        if(previewSizeValueString != null) {
            cameraResolution = findBestPreviewSizeValue(previewSizeValueString, screenResolution);
        }

        if(cameraResolution == null) {
            // The fallback rounds each screen dimension down to a multiple of 8; for example,
            // 1080x2340 gives 1080x2336.
            cameraResolution = new Point(screenResolution.x >> 3 << 3, screenResolution.y >> 3 << 3);
        }

        return cameraResolution;
    }

    /**
     * Splits the list on commas and parses each entry around the character with code 120. Entries
     * without it, or that fail to parse, are skipped. It keeps the size with the smallest score
     * and stops early on a zero score.
     */
    private static Point findBestPreviewSizeValue(CharSequence previewSizeValueString, Point screenResolution) {
        int bestX = 0;
        int bestY = 0;
        int diff = 2147483647;
        String[] sizes = COMMA_PATTERN.split(previewSizeValueString);
        int count = sizes.length;

        for(int i = 0; i < count; ++i) {
            String previewSize = sizes[i];
            previewSize = previewSize.trim();
            int dimPosition = previewSize.indexOf(120);
            if(dimPosition >= 0) {
                try {
                    int x = Integer.parseInt(previewSize.substring(0, dimPosition));
                    int y = Integer.parseInt(previewSize.substring(dimPosition + 1));
                    // The score is the absolute value of the summed signed differences. For a
                    // 1080x2340 screen, 1280x720 gives |200 - 1620| = 1420.
                    int newDiff = Math.abs(x - screenResolution.x + (y - screenResolution.y));
                    if(newDiff == 0) {
                        bestX = x;
                        bestY = y;
                        break;
                    }

                    if(newDiff < diff) {
                        bestX = x;
                        bestY = y;
                        diff = newDiff;
                    }
                } catch (NumberFormatException ignored) {
                    // 跳过格式错误的尺寸
                }
            }
        }

        // Returns null when no positive size was found, which triggers the rounded-screen fallback
        // in getCameraSize.
        if(bestX > 0 && bestY > 0) {
            return new Point(bestX, bestY);
        } else {
            return null;
        }
    }

    public static DisplayMetrics getPixels(Context mContext) {
        WindowManager manager = (WindowManager)mContext.getSystemService("window");
        Display display = manager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics;
    }
}
