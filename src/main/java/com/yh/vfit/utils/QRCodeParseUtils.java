/*
 * Reads the text of a QR code from an image file with zxing. decodeFromPath loads the file as a
 * Bitmap, copies its pixels into a luminance source, binarises it and runs the QR reader;
 * decodeQRCode only forwards to it. A null path, an unreadable file or a picture without a
 * readable code all give null.
 */
package com.yh.vfit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the QR code in a picture file (zxing); null when the picture holds none.
 */
public class QRCodeParseUtils {

    public static String decodeFromPath(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a large photo costs width × height × 4 bytes here, e.g. 4000 ×
        // 3000 gives 48 000 000 bytes.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // CHARACTER_SET tells zxing how to turn the code's bytes into text; TRY_HARDER trades
        // speed for a more thorough search.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    public static String decodeQRCode(String path) {
        return decodeFromPath(path);
    }
}
