/*
 * Ensures a named file exists under a subfolder of the public Downloads directory, creating the
 * folder and an empty file as needed. It returns that file, or null when either one cannot be
 * created.
 */
package com.daltatix.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 文件相关类
 */
public class FileUtil {

    /**
     * 创建天气文件夹下文件
     */
    public static File createWeatherFile(Context context, String dirName, String fileName){
        // 创建文件下载文件夹
        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + dirName;
        //下载文件的绝对路径
        String fileNamePath = fileDir + "/" + fileName;
        //下载文件对象
        File dirFile = new File(fileDir);
        File file = new File(fileNamePath);
        Log.i("FileUtil", "文件的绝对路径：" + file.getAbsolutePath());
        // 如果仍然不存在的话，创建失败，退出
        if (!dirFile.exists()){
            if (!dirFile.mkdirs()){
                Log.e("FileUtil", "未能创建文件夹");
                return null;
            }

        }
        // 创建目标文件
        // 创建失败，退出
        if (!file.exists()) {
            try {
                boolean newFile = file.createNewFile();
                if (newFile) {
                    Log.i("FileUtil", "创建文件成功");
                } else {
                    Log.i("FileUtil", "创建文件失败");
                    return null;
                }
            } catch (IOException e) {
                Log.e("FileUtil", "未能创建文件");
                return null;
            }
        }
        return file;
    }
}
