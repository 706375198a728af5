/*
 * Draws QR code bitmaps, optionally with a centred logo, and reads barcodes from images with
 * ZXing. decodeFromPhoto tries 1D, QR and Data Matrix formats on the inverted image, then on the
 * plain image, and finally falls back to decodeMultiFromPhoto's multi-QR reader. analyzeBitmap and
 * decodeQR load an image file and report the outcome through AnalyzeCallback.
 */
package com.daltatix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class CodeUtils {
    /**
     * A null callback is allowed; if the file cannot be decoded, decodeFile gives null,
     * decodeFromPhoto returns null for it, and onAnalyzeFailed is called.
     */
    public static void analyzeBitmap(String path, AnalyzeCallback callback) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        Result result = decodeFromPhoto(bitmap);
        if (result != null) {
            if (callback != null) {
                callback.onAnalyzeSuccess(bitmap, result.getText());
            }
        } else {
            if (null != callback) {
                callback.onAnalyzeFailed();
            }
        }
    }

    /**
     * 创建二维码，可在中间绘制logo
     *
     */

    public static Bitmap createImage(String text, int width, int height, Bitmap logoBm) {
        // Null or empty text returns null before any encoding is attempted.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        try {
            //缩放logo
            Bitmap logoBm2 = getScaleLogo(logoBm, width, height);

            // With no logo these centre values pair with a zero size, so logoLeft equals
            // logoRight, the logo rectangle is empty and every pixel comes from the matrix.
            int logoX = width / 2;
            int logoY = height / 2;

            int logoWidth;
            int logoHeight;
            if (logoBm2 != null) {
                logoWidth = logoBm2.getWidth();
                logoHeight = logoBm2.getHeight();
                // Example: a 500x500 code with a 100x100 logo places the logo at (200, 200),
                // covering x and y from 200 to 299.
                logoX = (width - logoWidth) / 2;
                logoY = (height - logoHeight) / 2;
            } else {
                logoWidth = 0;
                logoHeight = 0;
            }

            // Level H is the highest error correction, so modules hidden under the logo can still
            // be recovered; a margin of 0 means the writer adds no quiet zone around the code.
            Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
            //设置字符编码
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置二维码容错率
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置边框
            hst.put(EncodeHintType.MARGIN, 0);

            // The matrix is requested at exactly width by height, so every pixel index in the loop
            // below maps straight onto it.
            QRCodeWriter writer = new QRCodeWriter();

            //根据字符串生成bitmatrix
            BitMatrix qrMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hst);

            //拿到图片数据
            int[] data = new int[width * height];
            // Right and bottom bounds are exclusive, matching the < comparisons in the loop.
            int logoLeft = logoX;
            int logoRight = logoX + logoWidth;
            int logoTop = logoY;
            int logBottom = logoY + logoHeight;

            for (int indexY = 0; indexY < height; indexY++) {
                for (int indexX = 0; indexX < width; indexX++) {
                    // 在logo部分使用logo颜色
                    if (indexX >= logoLeft && indexX < logoRight && indexY >= logoTop && indexY < logBottom) {
                        // Coordinates are offsets from the logo's top-left corner, so they stay
                        // inside the scaled logo's bounds.
                        int color = logoBm2.getPixel(indexX - logoLeft, indexY - logoTop);
                        // Only an ARGB value of exactly 0 falls through to the matrix; partly
                        // transparent logo pixels are written as they are.
                        if (color == 0) {//如果logo某处是透明色，显示二维码本身的颜色
                            if (qrMatrix.get(indexX, indexY)) {
                                color = Color.BLACK;//有码的地方填充黑色
                            } else {
                                color = Color.WHITE;//无码的地方填充白色
                            }
                        }
                        // data is row-major, index = y * width + x, the layout setPixels reads
                        // with a stride of width.
                        data[indexY * width + indexX] = color;
                    } else {
                        if (qrMatrix.get(indexX, indexY)) {
                            data[indexY * width + indexX] = Color.BLACK;
                        } else {
                            data[indexY * width + indexX] = Color.WHITE;
                        }
                    }
                }
            }

            // ARGB_8888 keeps the logo's full colour and alpha.
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bm.setPixels(data, 0, width, 0, 0, width, height);
            return bm;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the logo to fit within one fifth of the code's width and height, keeping its aspect
     * ratio. Example: a 400x200 logo on a 500x500 code gives sx = 0.25 and sy = 0.5, so the scale
     * is 0.25 and the result is 100x50. The final true asks for filtered scaling.
     */
    private static Bitmap getScaleLogo(Bitmap logoBm, int w, int h) {
        if (null == logoBm) {
            return null;
        }
        Matrix matrix = new Matrix();
        float sx = (float) 1.0 * w / 5 / logoBm.getWidth();
        float sy = (float) 1.0 * h / 5 / logoBm.getHeight();
        float scale = Math.min(sx, sy);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(logoBm, 0, 0, logoBm.getWidth(), logoBm.getHeight(), matrix, true);
    }


    /**
     * 解析图片
     */

    public static Result decodeFromPhoto(Bitmap smallBitmap) {
        // Stays null when the bitmap is null or when every attempt below fails.
        Result rawResult = null;
        //解析转换类型UTF-8
        //这里设置可以解析的编码类型
        if (smallBitmap != null) {
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            Hashtable<DecodeHintType, Object> tmpHintsMap = new Hashtable<>(2);

            // Ten formats are allowed in all: UPC-A, UPC-E, EAN-13, EAN-8, Code 39, Code 93, Code
            // 128, ITF, QR and Data Matrix.
            final Vector<BarcodeFormat> decodeFormats = new Vector();
            final Vector<BarcodeFormat> ONE_D_FORMATS = new Vector(5);
            ONE_D_FORMATS.add(BarcodeFormat.UPC_A);
            ONE_D_FORMATS.add(BarcodeFormat.UPC_E);
            ONE_D_FORMATS.add(BarcodeFormat.EAN_13);
            ONE_D_FORMATS.add(BarcodeFormat.EAN_8);
            final Vector<BarcodeFormat> ONE_D_FORMATS1 = new Vector(ONE_D_FORMATS.size() + 4);
            ONE_D_FORMATS1.addAll(ONE_D_FORMATS);
            ONE_D_FORMATS1.add(BarcodeFormat.CODE_39);
            ONE_D_FORMATS1.add(BarcodeFormat.CODE_93);
            ONE_D_FORMATS1.add(BarcodeFormat.CODE_128);
            ONE_D_FORMATS1.add(BarcodeFormat.ITF);

            final Vector<BarcodeFormat> QR_CODE_FORMATS = new Vector(1);
            QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
            final Vector<BarcodeFormat> DATA_MATRIX_FORMATS = new Vector(1);
            DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);

            decodeFormats.addAll(ONE_D_FORMATS1);
            decodeFormats.addAll(QR_CODE_FORMATS);
            decodeFormats.addAll(DATA_MATRIX_FORMATS);
            tmpHintsMap.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            // TRY_HARDER spends more time in search of a result, and PURE_BARCODE tells ZXing the
            // image holds only the code.
            tmpHintsMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            tmpHintsMap.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            tmpHintsMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            multiFormatReader.setHints(tmpHintsMap);

            int width = smallBitmap.getWidth();
            int height = smallBitmap.getHeight();

            int[] pixels = new int[width * height];
            smallBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            // The first attempt reads the inverted luminance, so light codes on a dark background
            // are tried before normal ones.
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source.invert()));


            try {
                rawResult = multiFormatReader.decodeWithState(bitmap1);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the same reader retries the source without inversion.
                try {
                    rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (Exception es) {
                    es.printStackTrace();
                }
            }


            // The multi-QR path runs only when both single reads fail, and only its first result
            // is kept.
            if (rawResult == null) {
                Result[] multiResults = decodeMultiFromPhoto(smallBitmap);
                if (multiResults != null && multiResults.length > 0) {
                    rawResult = multiResults[0];
                }
            }

        }
        return rawResult;
    }

    /**
     * Reads QR codes only: first the inverted image with HybridBinarizer, then the plain image
     * with GlobalHistogramBinarizer. It returns null when both fail, and smallBitmap must be
     * non-null because it is read without a check.
     */
    public static Result[] decodeMultiFromPhoto(Bitmap smallBitmap) {

        Map<DecodeHintType, Object> tmpHintsMap = new HashMap<>();
        tmpHintsMap.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
        tmpHintsMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        tmpHintsMap.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        tmpHintsMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");

        int width = smallBitmap.getWidth();
        int height = smallBitmap.getHeight();

        int[] pixels = new int[width * height];
        smallBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source.invert()));

        Result[] rawResults = null;
        QRCodeMultiReader qrCodeMultiReader = new QRCodeMultiReader();
        try {
            rawResults = qrCodeMultiReader.decodeMultiple(bitmap1, tmpHintsMap);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                rawResults = qrCodeMultiReader.decodeMultiple(new BinaryBitmap(new GlobalHistogramBinarizer(source)), tmpHintsMap);
            } catch (Exception es) {
                es.printStackTrace();
            }
        }
        return rawResults;
    }


    public static void decodeQR(final String picturePath,AnalyzeCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options, so the bitmap it returns is
        // null.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        options.inJustDecodeBounds = false;

        // The sample size is outHeight / 400 truncated, with a minimum of 1; for example, a height
        // of 1600 gives 4, so the image is decoded about 400 pixels tall.
        int be = (int)(options.outHeight / (float)400);
        if(be <= 0)be = 1;
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(picturePath, options);
        // If the file cannot be decoded, neither callback method is called.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource wlt = new RGBLuminanceSource(width, height, pixels);

            //将源转为二进制图像
            BinaryBitmap bb = new BinaryBitmap(new GlobalHistogramBinarizer(wlt));
            // Only QR codes are read here, using GlobalHistogramBinarizer on the image without
            // inversion, with no retry.
            QRCodeMultiReader qRCodeMultiReader = new QRCodeMultiReader();
            Result results[] = null;
            Map<DecodeHintType, Object> tmpHintsMap = new LinkedHashMap<DecodeHintType, Object>();
            tmpHintsMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            tmpHintsMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            tmpHintsMap.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                results = qRCodeMultiReader.decodeMultiple(bb, tmpHintsMap);
            } catch (NotFoundException e) {
                e.printStackTrace();
            }
            // Only the text of the first decoded code is reported.
            if(results!=null&&results.length>0) {
                callback.onAnalyzeSuccess(bitmap,results[0].getText());
            }else{
                callback.onAnalyzeFailed();
            }
        }
    }

    /**
     * Receives results from analyzeBitmap and decodeQR; on success it gets the loaded bitmap and
     * the text of the first code found.
     */
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

}
