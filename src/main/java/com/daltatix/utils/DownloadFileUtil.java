/*
 * Starts an asynchronous xUtils HTTP GET that saves the response body to a file, and reports only
 * success and failure back to the caller. The listener may be null. Cancellation, waiting, start,
 * finish and progress are logged but never forwarded, so a caller gets no progress updates and no
 * cancel signal.
 */
package com.daltatix.utils;

import android.util.Log;

import com.ralravik.listener.OnDownLoadListener;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadFileUtil {
    public static void execute(String url, String saveFilePath, final OnDownLoadListener downLoadListener) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(saveFilePath);
        // Auto-rename lets xUtils choose the final file name, so the saved file can differ from
        // saveFilePath; callers should use the File passed to onSuccess.
        requestParams.setAutoRename(true);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Log.i("DownloadFileUtil", "onSuccess");
                if (null != downLoadListener) {
                    downLoadListener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("DownloadFileUtil", "onError");
                if (null != downLoadListener) {
                    downLoadListener.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

                Log.i("DownloadFileUtil", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.i("DownloadFileUtil", "onFinished");
            }

            @Override
            public void onWaiting() {
                Log.i("DownloadFileUtil", "onWaiting");
            }

            @Override
            public void onStarted() {
                Log.i("DownloadFileUtil", "onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.i("DownloadFileUtil", "onLoading");
            }
        });


    }
}
