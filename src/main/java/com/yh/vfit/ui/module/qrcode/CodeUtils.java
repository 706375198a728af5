package com.yh.vfit.ui.module.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Result;

/**
 * QR codes of the wallet and business-card pages: draws a code for a text and reads one from a
 * picture file, with the zxing helpers of com.daltatix.utils.CodeUtils.
 */
public class CodeUtils {

    /**
     * A code of width x height for text, without a logo; null for an empty text.
     */
    public static Bitmap createImage(String text, int width, int height) {
        return com.daltatix.utils.CodeUtils.createImage(text, width, height, null);
    }

    /**
     * Decodes the picture at path and reports its text, or that the file holds no code.
     */
    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Result result = com.daltatix.utils.CodeUtils.decodeFromPhoto(bitmap);
        if (callback == null) {
            return;
        }
        if (result != null) {
            callback.onAnalyzeResult(bitmap, result.getText());
            callback.onQrCodeDecoded(bitmap, result.getText());
        } else {
            callback.showNoQrCode();
            callback.onNoQrCode();
        }
    }

    /**
     * The two QR pages name the callbacks differently (business card: onAnalyzeResult and
     * showNoQrCode, wallet: onQrCodeDecoded and onNoQrCode); each overrides its own pair.
     */
    public interface AnalyzeCallback {
        default void onAnalyzeResult(Bitmap bitmap, String result) {
        }

        default void showNoQrCode() {
        }

        default void onQrCodeDecoded(Bitmap bitmap, String result) {
        }

        default void onNoQrCode() {
        }
    }
}
