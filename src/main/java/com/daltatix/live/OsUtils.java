package com.daltatix.live;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app's own files go.
 */
public class OsUtils {

    /**
     * Set by getSDCardPath: the app's folder on external storage (its files folder when none is
     * mounted).
     */
    public static String mSDCardPath;

    public static String getSDCardPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        mSDCardPath = dir.getAbsolutePath();
        return mSDCardPath;
    }
}
