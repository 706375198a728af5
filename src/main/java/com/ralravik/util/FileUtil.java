package com.ralravik.util;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Folders and files of the app: the storage root, downloads (OTA, watch faces), the watch-face
 * cache and the remote camera's pictures.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * Root of the app's files: external storage when mounted, else the data folder.
     */
    public static String getSDPath() {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = Environment.getDataDirectory();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Creates (if missing) dirName under the app's external files folder and the file in it; null
     * when either can't be made.
     */
    public static File createFile(Context context, String dirName, String fileName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "未能创建文件夹 " + dir);
            return null;
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                Log.e(TAG, "未能创建文件 " + file);
                return null;
            }
        }
        return file;
    }

    /**
     * Folder of the watch-face files kept for the watch (YFIT/watchface, where the custom face page
     * keeps each watch model's faces).
     */
    public static File getWatchFileCache(Context context) {
        return new File(getSDPath() + File.separator + "YFIT" + File.separator + "watchface");
    }

    /**
     * Folder of the pictures taken by the remote camera.
     */
    public static File getFileCache(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getFilesDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new file for a picture or a video in the camera folder, named by the time.
     */
    public static File getOutputMediaFile(Context context, int type) {
        File dir = getFileCache(context);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            return new File(dir, "IMG_" + timeStamp + ".jpg");
        } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            return new File(dir, "VID_" + timeStamp + ".mp4");
        }
        return null;
    }
}
