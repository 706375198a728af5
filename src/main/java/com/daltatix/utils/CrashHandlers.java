/*
 * Handles uncaught exceptions by logging the stack trace and saving it as a text file under the
 * public Downloads folder, in a folder named after the app with an ErroLog subfolder. It then
 * passes the exception to the default handler that existed when the instance was built. The file
 * is written before the exception is passed on.
 */
package com.daltatix.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralravik.App;
import com.daltatix.vfit.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandlers implements Thread.UncaughtExceptionHandler {

    /**
     * Captured when the instance is constructed, so it must be built before being installed; if it
     * was already the default, the identity check in uncaughtException stops it calling itself.
     */
    private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * 当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
     * thread为出现未捕获异常的线程，ex为未捕获的异常，有了这个ex，我们就可以得到异常信息。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("程序出现异常了", "Thread = " + thread.getName() + "\nThrowable = " + ex.getMessage());
        String stackTraceInfo = getStackTraceInfo(ex);

        Log.e("stackTraceInfo", stackTraceInfo);

        //保存本地
        saveThrowableMessage(stackTraceInfo);

        // Delegating lets the earlier handler carry out its usual handling after the log is saved;
        // with no earlier handler the method simply returns.
        if (mDefaultHandler != null && mDefaultHandler != this) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 获取错误的信息
     */
    private String getStackTraceInfo(final Throwable throwable) {

        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            // Closing pw in finally also closes sw, since PrintWriter closes the writer it wraps.
            throwable.printStackTrace(pw);
            return sw.toString();
        } catch (Exception e) {
            // 获取失败时返回空字符串
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        // An empty result makes saveThrowableMessage skip writing altogether.
        return "";
    }

    private void saveThrowableMessage(String ex) {
        if (TextUtils.isEmpty(ex)) {
            return;
        }
        String file_dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + "/" + App.getInstance().getString(R.string.app_name) + "/ErroLog";
        File dir = new File(file_dir);
        // If the directory cannot be created, nothing is written.
        if (!dir.exists()) {
            if (dir.mkdirs()) writeStringToFile(ex, dir);
        } else {
            writeStringToFile(ex, dir);
        }
    }

    private void writeStringToFile(final String str, final File file) {
        // The file is written on the calling thread, so the write finishes before
        // uncaughtException returns.
        new Runnable() {
            @Override
            public void run() {
                FileOutputStream outputStream = null;
                try {
                    // getBytes uses the platform's default charset for the trace text.
                    ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes());
                    // Each crash gets its own file in the given directory, named from the current
                    // time with a .txt suffix.
                    outputStream = new FileOutputStream(new File(file, DateUtils.getCurrentDate("yyyyMMdd_HHmmss") + ".txt"));
                    int len = 0;
                    byte[] buff = new byte[1024];
                    while ((len = in.read(buff)) != -1) {
                        outputStream.write(buff, 0, len);
                    }
                    // The stream is flushed before the success log, and it is closed in finally
                    // whether or not writing succeeded.
                    outputStream.flush();
                    Log.e("程序出异常了", "写入本地文件成功：" + file.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.run();


    }

}
