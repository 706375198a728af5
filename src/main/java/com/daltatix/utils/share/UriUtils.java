package com.daltatix.utils.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Turns a file of the app into a content Uri that other apps may read, through program B's
 * FileProvider (authority: package name + ".ydFileProvider").
 */
public class UriUtils {

    public static Uri getUriFromFile(Context context, File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".ydFileProvider", file);
    }
}
