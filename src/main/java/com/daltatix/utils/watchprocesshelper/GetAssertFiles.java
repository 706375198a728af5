/*
 * copyFile streams the source into the target in 8 KB chunks and overwrites any file already at
 * newPath.
 */
package com.daltatix.utils.watchprocesshelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a watch-face picture file; the target's folders are made first. A missing source copies
 * nothing.
 */
public class GetAssertFiles {

    public static void copyFile(String oldPath, String newPath) {
        File source = new File(oldPath);
        if (!source.exists()) {
            return;
        }
        File target = new File(newPath);
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            // If the folders can't be made, opening the output stream below throws, and the catch
            // handles it.
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy removes the partial target, and the error is only logged, not passed
            // to the caller.
            target.delete();
            e.printStackTrace();
        }
    }
}
