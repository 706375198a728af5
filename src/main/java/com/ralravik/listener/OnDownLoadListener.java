package com.ralravik.listener;

import java.io.File;

/**
 * Result of a file download.
 */
public interface OnDownLoadListener {
    void onSuccess(File result);

    void onError(Throwable ex, boolean isOnCallback);
}
