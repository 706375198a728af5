/*
 * Copies the app's SQLite database file into a dbexport folder on external storage, creating that
 * folder when needed. The paths are static fields built when the class loads, and copyFile streams
 * the bytes across, doing nothing when the source file is absent.
 */
package com.daltatix.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopySqlite {
    static String DATABASE_NAME = "startWist_sport.db";
    public static String oldPath = "data/data/com.daltatix.vfit/databases/" + DATABASE_NAME;
    public static String newPathdir = Environment.getExternalStorageDirectory() + File.separator + "dbexport";
    public static String newPath = Environment.getExternalStorageDirectory() + File.separator + "dbexport" + File.separator + DATABASE_NAME;

    /**
     * Any exception is caught and only logged, so callers cannot tell whether the copy happened.
     */
    public static void copyFile() {
        try {
            Log.d("CopySqlite", oldPath);
            Log.d("CopySqlite", newPath);
            File file = new File(oldPath);
            File fileNewDir = new File(newPathdir);
            File fileNew = new File(newPath);

            if (!fileNewDir.exists()) {
                fileNewDir.mkdirs();
                fileNewDir.createNewFile();
            }
            //原文件存在时才复制
            if (file.exists()) {
                //获得原文件流
                InputStream inputStream = new FileInputStream(oldPath);
                try {
                    //输出流
                    FileOutputStream fileOutputStream = new FileOutputStream(newPath);
                    try {
                        byte[] bty = new byte[1444];
                        int byteread = 0;
                        // read returns -1 at end of stream, and only the bytes read on each pass
                        // are written.
                        while ((byteread = inputStream.read(bty)) != -1) {
                            fileOutputStream.write(bty, 0, byteread);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

}
