// Stand-in for the Bluetrum par-tool (com.bluetrum.abpartool), a vendor AAR that no registry serves. It turns a
// bitmap into the watch's "PAR" picture data. Here the format is plain: an 8-byte header ('P', 'A', format
// 0 = RGB565 / 1 = ARGB8565, flags, width and height as little-endian 16-bit values) followed by the pixels row by row
// (RGB565 little-endian, with the alpha byte first when alpha is kept); with runLength, each pixel is preceded by
// how many times it repeats (1-255). The method keeps the vendor's obfuscated name a, which the callers use.
package com.bluetrum.abpartool;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public final class ParTool {

    private ParTool() {
    }

    /**
     * @param alpha      keep each pixel's alpha (ARGB8565) instead of dropping it (RGB565)
     * @param runLength  run-length encode repeated pixels
     * @param bigEndian  write the 16-bit colour values high byte first
     * @return the PAR data, or an empty array if there is no bitmap
     */
    public static byte[] a(Bitmap bitmap, boolean alpha, boolean runLength, boolean bigEndian) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return new byte[0];
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream(8 + w * h * (alpha ? 3 : 2));
        out.write('P');
        out.write('A');
        out.write(alpha ? 1 : 0);
        out.write((runLength ? 1 : 0) | (bigEndian ? 2 : 0));
        out.write(w & 0xFF);
        out.write((w >> 8) & 0xFF);
        out.write(h & 0xFF);
        out.write((h >> 8) & 0xFF);
        int[] row = new int[w];
        int runPixel = 0;
        int runCount = 0;
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                int pixel = alpha ? row[x] : (row[x] | 0xFF000000);
                if (!runLength) {
                    writePixel(out, pixel, alpha, bigEndian);
                } else if (runCount > 0 && pixel == runPixel && runCount < 255) {
                    runCount++;
                } else {
                    if (runCount > 0) {
                        out.write(runCount);
                        writePixel(out, runPixel, alpha, bigEndian);
                    }
                    runPixel = pixel;
                    runCount = 1;
                }
            }
        }
        if (runLength && runCount > 0) {
            out.write(runCount);
            writePixel(out, runPixel, alpha, bigEndian);
        }
        return out.toByteArray();
    }

    private static void writePixel(ByteArrayOutputStream out, int argb, boolean alpha, boolean bigEndian) {
        if (alpha) {
            out.write(Color.alpha(argb));
        }
        int rgb565 = ((Color.red(argb) >> 3) << 11) | ((Color.green(argb) >> 2) << 5) | (Color.blue(argb) >> 3);
        if (bigEndian) {
            out.write((rgb565 >> 8) & 0xFF);
            out.write(rgb565 & 0xFF);
        } else {
            out.write(rgb565 & 0xFF);
            out.write((rgb565 >> 8) & 0xFF);
        }
    }
}
