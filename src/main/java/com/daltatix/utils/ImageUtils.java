/*
 * Bitmap helpers: one masks an image to a centred circle, and the other writes a bitmap to a file
 * path as PNG.
 */
package com.daltatix.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 将传入的bitmap裁剪成圆形
     *
     * @param source
     * @return
     */
    public static Bitmap cropCircle(Bitmap source) {

        int width = source.getWidth();
        int height = source.getHeight();

        // Radius is half the shorter side, so a 200 by 100 source gives a circle of radius 50
        // centred at (100, 50); everything outside the circle stays transparent.
        int r = Math.min(width, height) / 2;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(width / 2, height / 2, r, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, so the circle must be
        // painted before this mode is set and the bitmap drawn after it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, null, new Rect(0, 0, width, height), paint);
        return output;
    }

    public static void saveBitmap(Bitmap bt,String path) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 does not change the output; a failure
            // is only printed, and the caller gets no signal.
            bt.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
