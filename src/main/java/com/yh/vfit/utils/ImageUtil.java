/*
 * Starts camera, gallery and uCrop activities and keeps, in static fields, the paths their results
 * need, then offers file and bitmap helpers for those pictures. openCamera sets the camera photo
 * path and URI, the crop starters set the crop path, and getFilePathFromUri sets the picked path;
 * the getters return the last value set, so a newer request replaces an older one. Files go under
 * the app's external pictures folder, or its internal files folder when that is unavailable. The
 * capture methods draw views into new ARGB_8888 bitmaps, and stitchScrollViewBitmap builds on
 * captureScrollView.
 */
package com.yh.vfit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture helpers: taking or picking a photo, cropping it (uCrop), and bitmap work for avatars,
 * dial images and screenshots. The last camera photo, picked picture and crop result are kept
 * here between the request and its result.
 */
public class ImageUtil {

    /**
     * These four fields are null until their setting method first runs and are shared by every
     * activity in the process.
     */
    private static String oriImagePath;
    private static Uri oriImageUri;
    private static String cropImagePath;
    private static String pickedImagePath;

    // ---- camera, gallery and crop ----

    /** Starts the camera writing into a new file of the app; getOriImagePath/Uri name it. */
    public static void openCamera(Activity activity, int requestCode) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // A millisecond timestamp gives each shot its own file name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        oriImagePath = file.getPath();
        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // packageName + ".provider" covers this folder.
        oriImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, oriImageUri);
        // The grant flags let the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    public static String getOriImagePath() {
        return oriImagePath;
    }

    public static Uri getOriImageUri() {
        return oriImageUri;
    }

    public static String getCameraPhotoPath() {
        return oriImagePath;
    }

    public static Uri getCameraPhotoUri() {
        return oriImageUri;
    }

    public static String getCropImagePath() {
        return cropImagePath;
    }

    /** The path of the picture last resolved from a picked URI. */
    public static String getPickedImagePath() {
        return pickedImagePath;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        String path = FileUtil.getPathFromUri(context, uri);
        // When the resolver gives no file path, the content is copied into the cache as
        // picked_<millis>, with no file extension.
        if (path == null && uri != null) {
            path = FileUtil.copyUriToFile(context, uri, "picked_" + System.currentTimeMillis());
        }
        // Set even when both attempts fail, so a failed lookup clears the path of the previous
        // pick.
        pickedImagePath = path;
        return path;
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        return getFilePathFromUri(context, uri);
    }

    private static Uri newCropFile(Context context) {
        // The path is recorded before the crop activity starts; the file itself only exists once
        // uCrop has written its result.
        File file = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        cropImagePath = file.getPath();
        return Uri.fromFile(file);
    }

    /** Square crop; the result comes back to requestCode and lies at getCropImagePath. */
    public static void startCropActivity(Activity activity, Uri source, int requestCode) {
        // Only the 1:1 ratio is set, with no limit on the output size.
        UCrop crop = UCrop.of(source, newCropFile(activity)).withAspectRatio(1, 1);
        activity.startActivityForResult(crop.getIntent(activity), requestCode);
    }

    /** Crop to width:height at most width*scale x height*scale pixels; result under UCrop.REQUEST_CROP. */
    public static void startUCropActivity(Activity activity, Uri source, int width, int height, int scale) {
        // For example width 3, height 4 and scale 100 allow a result of at most 300 x 400 pixels.
        UCrop crop = UCrop.of(source, newCropFile(activity)).withAspectRatio(width, height)
                .withMaxResultSize(width * scale, height * scale);
        activity.startActivityForResult(crop.getIntent(activity), UCrop.REQUEST_CROP);
    }

    /** Crop to width:height at most width*scale x height*scale pixels; result under UCrop.REQUEST_CROP. */
    public static void startCrop(Activity activity, Uri source, int width, int height, float scale) {
        // The float products are truncated: width 33 with scale 1.5 gives 49.5, so a limit of 49.
        UCrop crop = UCrop.of(source, newCropFile(activity)).withAspectRatio(width, height)
                .withMaxResultSize((int) (width * scale), (int) (height * scale));
        activity.startActivityForResult(crop.getIntent(activity), UCrop.REQUEST_CROP);
    }

    /** Lets the media store index the file, so galleries show it. */
    public static void scanMediaFile(Context context, String path) {
        if (path != null) {
            // Null MIME types let the scanner infer the type from the file extension; no callback
            // reports completion.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    public static void notifyGallery(Context context, String path) {
        scanMediaFile(context, path);
    }

    // ---- files ----

    public static boolean fileExists(String path) {
        return FileUtil.fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return FileUtil.fileExists(path);
    }

    public static Bitmap loadBitmap(String path) {
        // decodeFile gives null for a missing or undecodable file, so callers must check the
        // result.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmapFromPath(String path) {
        return loadBitmap(path);
    }

    /** The picture scaled to exactly width x height. */
    public static Bitmap loadScaledBitmap(String path, int width, int height) {
        Bitmap bitmap = loadBitmap(path);
        // The aspect ratio is not kept: a 400 x 300 picture asked for as 100 x 100 is squeezed.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The file's bytes as PNG: a PNG file as it is, any other picture re-encoded. */
    public static byte[] loadPngBytes(String path) {
        // Reads the whole file into memory before looking at it.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            byte[] bytes = out.toByteArray();
            // Checks the four-byte PNG signature; a file of four bytes or fewer never counts as
            // PNG.
            boolean png = bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            if (png) {
                return bytes;
            }
            // Other formats such as JPEG are decoded and re-encoded; an undecodable file gives
            // null.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream pngOut = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngOut);
            return pngOut.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap as PNG into dir/name under the app's pictures folder. */
    public static File saveBitmap(Context context, String dir, String name, Bitmap bitmap) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, dir);
        folder.mkdirs();
        File file = new File(folder, name);
        // FileOutputStream truncates an existing file of that name, so an earlier image is
        // replaced; an IOException gives null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    // ---- bitmaps ----

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Null, or zero degrees, returns the same bitmap object; any other value, 360 included,
        // builds a new one.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result takes the rotated bounds: a 400 x 300 bitmap turned by 90 becomes 300 x 400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled to width x height with corners rounded by radius. */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int width, int height, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, width, height);
        // The rounded rectangle drawn first acts as a mask for the next draw.
        canvas.drawRoundRect(rect, radius, radius, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask is opaque, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The whole source is stretched into the target rectangle, so a different aspect ratio
        // distorts it.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
        return output;
    }

    public static Bitmap getRoundBitmap(Bitmap bitmap, int width, int height, int radius) {
        return toRoundedCorners(bitmap, width, height, radius);
    }

    /** What the activity's window shows now. */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        // Bitmap.createBitmap throws for a zero size, as a view has before layout, so each side is
        // at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The whole content of the scroll view, also the part scrolled out of sight. */
    public static Bitmap captureScrollView(NestedScrollView scrollView) {
        int height = 0;
        // The bitmap height is the sum of the children's heights, not the visible height of the
        // scroll view.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, scrollView.getWidth()), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White background, so transparent parts of the content come out white.
        canvas.drawColor(android.graphics.Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** top above the whole content of the scroll view, in one picture. */
    public static Bitmap stitchScrollViewBitmap(Bitmap top, NestedScrollView scrollView) {
        Bitmap content = captureScrollView(scrollView);
        // The wider picture sets the width; the narrower one is drawn at the left with white on
        // its right.
        int width = Math.max(top.getWidth(), content.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, top.getHeight() + content.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        // Content starts right below top: a 1080 x 200 top over 1080 x 3000 content gives 1080 x
        // 3200.
        canvas.drawBitmap(content, 0, top.getHeight(), null);
        return bitmap;
    }
}
