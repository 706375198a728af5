/*
 * Produces new Bitmaps by center-cropping, rotating or shrinking, and JPEG-encodes a bitmap until
 * it fits a byte limit. The size-limited encoder lowers the quality from a start value down to a
 * floor. When no quality fits, it shrinks the image with scaleBitmap and starts the quality walk
 * again. scaleBitmap handing back its own input means the image cannot get smaller, and the
 * encoder then gives up.
 */
package com.yh.vfit.utils.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static final float SCALE_FACTOR_STEP = 0.9f;

    public static final int DEFAULT_PICTURE_QUALITY = 92;
    public static final int PICTURE_QUALITY_STEP = 5;
    /**
     * Lowest quality tried; the quality walk stops once the next step would fall under it.
     */
    public static final int MIN_PICTURE_QUALITY = 55;

    /**
     * Scales uniformly so the bitmap covers the whole target, then centers it, so the overflowing
     * side is cut equally at both ends. Example: 400x200 into 100x100 takes the first branch
     * (40000 > 20000), scale 0.5 gives 200x100, and dx = (100 - 200) * 0.5 = -50.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) return null;

        float scale, dx = 0f, dy = 0f;

        // 判断以哪个方向为基准进行缩放
        if (bitmap.getWidth() * targetHeight > bitmap.getHeight() * targetWidth) {
            scale = (float) targetHeight / (float) bitmap.getHeight();
            dx = (targetWidth - bitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = (float) targetWidth / (float) bitmap.getWidth();
            dy = (targetHeight - bitmap.getHeight() * scale) * 0.5f;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        // The source config is reused when it reports one; a null config falls back to ARGB_8888.
        Bitmap output = Bitmap.createBitmap(
                targetWidth,
                targetHeight,
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        return output;
    }


    /**
     * Zero degrees or a null bitmap returns the input itself; otherwise the result is sized to the
     * rotated bounds, so 90 degrees turns 400x200 into 200x400.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (degrees == 0 || bitmap == null) return bitmap;

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, true
        );
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Only shrinking is done; a scale outside the open range 0 to 1 returns the input.
        if (bitmap == null || scale <= 0 || scale >= 1) return bitmap;

        int newWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int newHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));

        // Returning the same instance when rounding leaves the size unchanged (e.g. 1x1 at 0.9
        // rounds back to 1x1) is what ends the shrink loop in compressToJpegUnderSize.
        if (newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight()) return bitmap;

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    public static byte[] compressToJpegUnderSize(Bitmap bitmap,
                                                 int maxQuality,
                                                 int qualityStep,
                                                 Integer targetMaxBytes) {
        if (bitmap == null) return null;

        // Without a byte limit, one pass is made at maxQuality, with no floor applied.
        if (targetMaxBytes == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, maxQuality, out);
            return out.toByteArray();
        }

        Bitmap currentBitmap = bitmap;
        int count = 0;
        long totalTime = 0L;

        while (true) {
            // Starts at maxQuality but never under the floor; with 92 and step 5 it tries 92, 87,
            // 82, 77, 72, 67, 62, 57, then 52 fails the loop test.
            int quality = Math.max(MIN_PICTURE_QUALITY, maxQuality);

            while (quality >= MIN_PICTURE_QUALITY) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                long start = System.currentTimeMillis();
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                byte[] result = out.toByteArray();
                long elapsed = System.currentTimeMillis() - start;

                count++;
                totalTime += elapsed;

                Log.d("toJpeg", "Try@" + count + "#" + quality + ": " + elapsed + " ms, size=" + result.length);

                // The first encoding within the limit is returned, so the highest quality at the
                // largest remaining size wins.
                if (result.length <= targetMaxBytes) {
                    Log.d("toJpeg", "Try~" + count + "#" + quality + ": total " + totalTime + " ms");
                    return result;
                }
                quality -= qualityStep;
            }

            // 缩小图像，继续压
            Bitmap scaled = scaleBitmap(currentBitmap, SCALE_FACTOR_STEP);
            // Null is returned once the bitmap can no longer shrink and no quality fitted.
            if (scaled == null || scaled == currentBitmap) break;

            currentBitmap = scaled;
        }

        return null;
    }

    public static byte[] compressToJpegWithQuality(Bitmap bitmap, int maxQuality, Integer targetMaxBytes) {
        return compressToJpegUnderSize(bitmap, maxQuality, PICTURE_QUALITY_STEP, targetMaxBytes);
    }

    public static byte[] compressToJpegDefault(Bitmap bitmap, Integer targetMaxBytes) {
        return compressToJpegWithQuality(bitmap, DEFAULT_PICTURE_QUALITY, targetMaxBytes);
    }
}
