/*
 * Resolves app-specific directories. It picks external storage only when that storage is mounted
 * and the needed permissions are granted, and otherwise falls back to internal storage. getFileDir
 * and getCacheDir add a subdirectory and try to create it.
 */
package com.ralravik.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.ralravik.App;

import java.io.File;

public class StorageUtils {

    public static final String IMAGE = "img";

    /**
     * 得到文件目录
     * 先尝试获取外部存储上的
     */
    public static File getFileDir(String subDir){
        return ensureDirExists(new File(getDir(false, true),subDir));
    }

    public static File getCacheDir(String subDir){
        return ensureDirExists(new File(getDir(true, true),subDir));
    }
    /**
     * When glopular is false, external storage is not considered at all. When the external call
     * returns null, the method also falls back to the internal directory of the same kind.
     */
    public static File getDir(boolean isCache,boolean glopular) {
        Context context = App.getInstance();
        File externalDir = null;
        if (glopular && hasExternalStorage()) {
            if(isCache){
                externalDir = context.getExternalCacheDir();
            }else{
                externalDir = context.getExternalFilesDir(null);
            }
        }
        if (externalDir != null) {
            return externalDir;
        } else {
            return isCache?context.getCacheDir():context.getFilesDir();//获取internal 存储
        }
    }

    /**
     * 判断是否有外部存储
     */
    public static boolean hasExternalStorage(){
        // If reading the state throws, it stays "", which does not equal MEDIA_MOUNTED, so the
        // method returns false.
        String state = "";
        try{
            state = Environment.getExternalStorageState();
        }catch(Exception e){
            e.printStackTrace();
        }
        boolean bPermission = false;
        // On API 33 and above, all three media read permissions must be granted. Below that, only
        // the write permission is checked.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            bPermission = (App.getInstance().checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    &&App.getInstance().checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                    &&App.getInstance().checkCallingOrSelfPermission(Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED);
        }else{
            bPermission = ((App.getInstance().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        }
        return Environment.MEDIA_MOUNTED.equals(state) && bPermission;
    }

    private static File ensureDirExists(File dir){ //dir肯定是App专用目录下（ExternalOrInternal）
        if(!dir.exists()){
            // A failed mkdirs is only logged. The directory is still returned, even though it may
            // not exist.
            if(!dir.mkdirs()){
                L.e("rd72", String.format("创建目录失败: %s", dir));
            }
        }
        return dir;
    }
}
