/*
 * Every message goes to logcat; the file copy is skipped until init succeeds, so anything logged
 * earlier reaches only logcat.
 */
package com.daltatix.live;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log of the keep-alive and location parts: to logcat, and once init has named a folder, also
 * appended to live.log in it.
 */
public class LogUtil {

    /**
     * Null until init succeeds, which makes write a no-op.
     */
    private static File logFile;

    public static void init(String dirPath) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        // An existing folder is used as is; if mkdirs fails, any logFile set by an earlier init
        // stays in place.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        logFile = new File(dir, "live.log");
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into "null" for logcat; write gets the same text through
        // string concatenation.
        Log.i(tag, String.valueOf(msg));
        write(tag, msg);
    }

    /**
     * Synchronized so lines from different threads do not interleave; each call opens the file in
     * append mode and closes it again.
     */
    private static synchronized void write(String tag, String msg) {
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("LogUtil", "write failed: " + e.getMessage());
        }
    }
}
