/*
 * Writes uncaught exceptions to a text file before the process ends. uncaughtException turns the
 * throwable into stack-trace text and saveErrorLog makes sure the Downloads/app-name/ErroLog
 * folder exists. writeLogFile then writes the text, on a new thread, to a file named from the
 * current time. The handler waits for that thread, then passes the exception to the handler that
 * was default when this object was created, or kills the process if there was none.
 */
package com.yh.vfit.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.daltatix.vfit.R;
import com.yh.vfit.ui.module.application.Application;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import logger.Logger;

public class CrashHandlers implements Thread.UncaughtExceptionHandler{

    /**
     * Read when this object is constructed, so it holds whichever handler was default at that
     * moment, and the crash is passed on to it.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private volatile Thread logWriter;

    /**
     * 获取Throwable的堆栈信息
     */
    public final String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        String stackTrace = "";
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            stackTrace = sw.toString();
        } catch (Exception e) {
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
        return stackTrace;
    }

    /**
     * 写入本地文件
     */
    public final void saveErrorLog(String stackTraceInfo) {
        // getStackTraceString returns "" for a null throwable, so no file is written in that case.
        if(TextUtils.isEmpty(stackTraceInfo)){
            return;
        }

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + Application.getInstance().getString(R.string.app_name) + "/ErroLog";
        File file = new File(path);
        if (!file.exists()) {
            // If the folder can't be created, nothing is written and no error is reported.
            if (file.mkdirs()) {
                writeLogFile(stackTraceInfo, file);
            }
        } else {
            writeLogFile(stackTraceInfo, file);
        }
    }

    /**
     * 写异常日志到本地文件
     */
    public final void writeLogFile(String erroLog, File file) {
        logWriter = new Thread(() -> {
            InputStream is = new ByteArrayInputStream(erroLog.getBytes());
            FileOutputStream fos = null;
            try {
                // The name has one-second resolution, and FileOutputStream truncates an existing
                // file, so two crashes in the same second leave only the later log.
                fos = new FileOutputStream(new File(file, DateUtils.formatNow("yyyyMMdd_HHmmss") + ".txt"));
                byte[] buf = new byte[1024];
                int ch = 0;
                // Copies the text through a 1 KB buffer until read returns -1.
                while ((ch = is.read(buf)) != -1) {
                    fos.write(buf, 0, ch);
                }
                fos.flush();

                Logger.d("程序出异常了", "写入本地文件成功：" + file.getAbsolutePath());

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        logWriter.start();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        Logger.d("程序出现异常了", "Thread = " + t.getName() + "\nThrowable = " + e.getMessage());

        String stackTraceInfo = getStackTraceString(e);
        Logger.d("stackTraceInfo", stackTraceInfo);

        saveErrorLog(stackTraceInfo);

        Thread writer = logWriter;
        if (writer != null) {
            try {
                // Waiting here lets the file finish before the default handler or killProcess ends
                // the process. An interrupt just stops the wait.
                writer.join();
            } catch (InterruptedException ignored) {
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            // With no earlier handler, the process is ended directly so the crashed app doesn't
            // keep running.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
