package com.yh.vfit.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked URI (see FileUtil.getPathFromUri), or a cached copy of it.
 */
public class UriUtil {

    public static String getPathFromUri(Context context, Uri uri) {
        String path = FileUtil.getPathFromUri(context, uri);
        if (path == null && uri != null) {
            path = FileUtil.copyUriToFile(context, uri, "uri_" + System.currentTimeMillis());
        }
        return path;
    }
}
