/*
 * Callbacks for a firmware file download: start, progress, finish, or failure with a message.
 */
package com.daltatix.view.activity.device.ota;

/**
 * Ota下载数据回调
 */

public interface OtaFileDownloadListener {
    void onFail(String error);

    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();
}
