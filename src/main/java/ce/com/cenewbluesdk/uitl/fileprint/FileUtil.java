/*
 * Creates a file in the app's external cache directory and opens a buffered binary output stream
 * on it. createFile builds the path from the cache directory, dirName and fileName, makes any
 * missing folders and the empty file, and returns null on any failure. Callers must check for null
 * before passing its result to getDataOutputStream.
 */
package ce.com.cenewbluesdk.uitl.fileprint;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * A file that already exists is returned as it is, with its content kept. For example, dirName
     * "log" and fileName "a.txt" give <external cache dir>/log/a.txt.
     */
    public static File createFile(Context context, String dirName, String fileName){

        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            Log.e("FileUtil", "没有外部存储设备sdcard");

            return null;
        } else {
            //创建文件
            File cacheFileDir = context.getExternalCacheDir();
            // getExternalCacheDir can still return null after the mounted check, so this guard is
            // needed.
            if (cacheFileDir == null){
                return null;
            }
            String dirPath = cacheFileDir.getAbsolutePath() + "/" + dirName;
            String filePath = dirPath + "/" + fileName;
            File dirFile = new File(dirPath);
            File file = new File(filePath);
            Log.i("FileUtil", "文件的绝对路径：" + file.getAbsolutePath());
            //没有文件目录则创建这个问题路径
            if (!dirFile.exists()){
                // mkdirs also creates missing parent folders, so a nested dirName such as "a/b"
                // works.
                if (!dirFile.mkdirs()){
                    Log.e("FileUtil", "未能创建文件夹");
                    return null;
                }
            }

            if (!file.exists()) {
                try {
                    //根据path路径创建文件
                    if (!file.createNewFile()) {
                        Log.i("FileUtil", "创建文件失败");
                        return null;
                    } else {
                        Log.i("FileUtil", "创建文件成功");
                    }
                } catch (IOException e) {
                    Log.e("FileUtil", "未能创建文件");
                    return null;
                }
            }

            return file;
        }


    }

    /**
     * Opening a FileOutputStream this way empties the file, so any earlier content is lost. Writes
     * stay in the buffer until flush or close, and the caller must do one of these. Null is
     * returned if the file cannot be opened.
     */
    public static DataOutputStream getDataOutputStream(File file){

        DataOutputStream dataOutputStream = null;

        try{

            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            dataOutputStream = new DataOutputStream(bos);

        } catch (FileNotFoundException e){

            Log.e("FileUtil", "文件路径不存在");

            e.printStackTrace();
        }

        return dataOutputStream;


    }


}
