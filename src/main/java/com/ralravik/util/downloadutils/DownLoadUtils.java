/*
 * Deletes files and whole directory trees from the file system, recursing into subdirectories and
 * stopping at the first entry it cannot remove. The deletion helpers are static and need no
 * instance. The lazily created singleton only holds a DownloadManager, taken from the
 * application's system services when the instance is first built.
 */
package com.ralravik.util.downloadutils;

import android.app.DownloadManager;
import android.content.Context;
import android.util.Log;

import com.ralravik.App;

import java.io.File;

public class DownLoadUtils {
    public static DownLoadUtils mDownLoadUtils;
    /**
     * Resolved when the singleton is constructed, so App.getInstance() must already return the
     * application by the first getInstance call.
     */
    DownloadManager mDownloadManager = (DownloadManager) App.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);

    public static DownLoadUtils getInstance() {
        if (null == mDownLoadUtils)
            mDownLoadUtils = new DownLoadUtils();
        return mDownLoadUtils;
    }

    private DownLoadUtils() {
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    private static boolean deleteSingleFile(String filePath) {
        // Returns false without logging for a missing path or one that names a directory; only a
        // successful delete is logged.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符（File.separator）结尾，自动添加文件分割符
        //File.separator在Windows下是"\",在linux下是"/"
        if (!filePath.endsWith(File.separator)) {
            // Example: "cache/img" becomes "cache/img/", and that form is what the success log
            // prints.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Set to true before the loop so an empty directory goes straight to its own deletion and
        // succeeds.
        flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (File file : files) {
            //删除子文件
            if (file.isFile()) {
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    // Breaking on the first failure leaves the remaining entries and this
                    // directory in place and returns false, while anything already deleted stays
                    // gone.
                    break;
                }
            } else if (file.isDirectory()) {//删除子目录
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            return false;
        }
    }


}
